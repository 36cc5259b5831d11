/*
 * Registers two sound events, failed_spell and spell_charging_soft, each built from a
 * ResourceLocation equal to its own registry id "galdelio:<name>".
 */
package pl.GaldeLio.mymod.setup;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "galdelio");

    /**
     * The location passed to SoundEvent.m_262824_ repeats the register name, so a rename must
     * change both strings together.
     */
    public static final RegistryObject<SoundEvent> FAILED_SPELL =
            SOUND_EVENTS.register("failed_spell", () -> SoundEvent.m_262824_(
                    new ResourceLocation("galdelio", "failed_spell")
            ));

    public static final RegistryObject<SoundEvent> SPELL_CHARGING_SOFT =
            SOUND_EVENTS.register("spell_charging_soft", () -> SoundEvent.m_262824_(
                    new ResourceLocation("galdelio", "spell_charging_soft")
            ));
}
