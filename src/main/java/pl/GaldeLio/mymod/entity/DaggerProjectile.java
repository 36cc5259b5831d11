/*
 * A thrown dagger entity that turns by a fixed step on each tick. When it hits a living entity
 * while the level's f_46443_ flag is false, it deals its stored damage and applies two 40-tick
 * effects, then calls m_146870_. Other hits also lead to m_146870_ under the same check. The
 * damage is set by the four-argument constructor; the two-argument one keeps the 2.0 default.
 */
package pl.GaldeLio.mymod.entity;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.network.NetworkHooks;

import pl.GaldeLio.mymod.setup.ModEffects;
import pl.GaldeLio.mymod.setup.ModEntityTypes;
import pl.GaldeLio.mymod.setup.ModItems;

public class DaggerProjectile extends ThrowableItemProjectile {
    /**
     * Kept only by the two-argument constructor; the four-argument one overwrites it with the
     * damage passed in.
     */
    private float baseDamage = 2.0f;

    public DaggerProjectile(EntityType<? extends DaggerProjectile> type, Level level) {
        super(type, level);
    }

    public DaggerProjectile(Level level, LivingEntity thrower, ItemStack stack, float damage) {
        // The registered dagger entity type is supplied here, so callers pass only the level,
        // thrower, stack and damage.
        super(ModEntityTypes.DAGGER_PROJECTILE.get(), thrower, level);
        this.baseDamage = damage;
        this.m_37446_(stack.m_255036_(1));
    }

    @Override
    protected Item m_7881_() { return ModItems.THROWN_DAGGER.get(); }

    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        // super.m_5790_ runs first in every case; damage and effects follow only while f_46443_ is
        // false.
        if (!this.m_9236_().f_46443_) {
            // Non-living entities get no damage or effects, but still reach m_146870_ below.
            if (result.m_82443_() instanceof LivingEntity target) {
                DamageSource source = this.m_269291_().m_269390_(this, this.m_19749_());
                // The stored damage is applied in one call, for example 2.0 from the short
                // constructor. Both effects last 40 ticks at amplifier 0.
                target.m_6469_(source, this.baseDamage);
                target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 0));
                //applying bleeding
                target.m_7292_(new MobEffectInstance(ModEffects.BLEEDING.get(), 40, 0));
            }
            // Reached for living and non-living targets alike once the flag check passes.
            this.m_146870_();
        }
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        // Every hit result passed here gets the same flag check before m_146870_.
        if (!this.m_9236_().f_46443_) this.m_146870_();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // After the parent's m_8119_, each call adds 20 to the first value and 10 to the second,
        // so the change builds up by those steps on every tick.
        this.m_146922_(this.m_146908_() + 20f);
        this.m_146926_(this.m_146909_() + 10f);
    }

    /**
     * The spawn packet comes from NetworkHooks.getEntitySpawningPacket instead of the parent's.
     */
    @Override public Packet<ClientGamePacketListener> m_5654_() { return NetworkHooks.getEntitySpawningPacket(this); }
}
