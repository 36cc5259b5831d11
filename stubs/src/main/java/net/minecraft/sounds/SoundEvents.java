// Stand-in for the vanilla sound events the mod plays, named by their fields.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_12520_ = new SoundEvent(new ResourceLocation("f_12520_"));
    public static final SoundEvent f_12561_ = new SoundEvent(new ResourceLocation("f_12561_"));
}
