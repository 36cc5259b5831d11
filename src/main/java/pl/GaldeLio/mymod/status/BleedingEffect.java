/*
 * A harmful status effect, shown in dark red, that hurts the entity carrying it once every 20
 * ticks for one point plus its amplifier.
 */
package pl.GaldeLio.mymod.status;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class BleedingEffect extends MobEffect {

    public BleedingEffect() {
        super(MobEffectCategory.HARMFUL, 0x8B0000);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        int interval = 20;
        // Remaining durations 40 and 20 trigger, but 39 does not.
        return duration % interval == 0;
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        // Amplifier 0 deals 1.0 and amplifier 2 deals 3.0.
        entity.m_6469_(entity.m_269291_().m_269425_(), 1.0F + amplifier);
    }
}
