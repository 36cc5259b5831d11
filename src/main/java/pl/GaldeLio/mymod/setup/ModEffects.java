/*
 * Registers the "galdelio:bleeding" mob effect, built by BleedingEffect's no-argument constructor
 * when MOB_EFFECTS fires registration; BLEEDING.get() works only after MOB_EFFECTS is attached to
 * the mod event bus.
 */
package pl.GaldeLio.mymod.setup;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import pl.GaldeLio.mymod.status.BleedingEffect;

public class ModEffects {
    public static final DeferredRegister<MobEffect> MOB_EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "galdelio");

    public static final RegistryObject<MobEffect> BLEEDING =
            MOB_EFFECTS.register("bleeding", BleedingEffect::new);
}
