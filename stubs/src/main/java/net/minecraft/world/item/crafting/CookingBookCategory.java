// Stand-in for Minecraft's CookingBookCategory.
package net.minecraft.world.item.crafting;

import net.minecraft.util.StringRepresentable;

/**
 * Unlike Minecraft's, this enum does not implement StringRepresentable.
 */
public enum CookingBookCategory {
    FOOD, BLOCKS, MISC;

    public static final StringRepresentable.EnumCodec<CookingBookCategory> f_244271_ = new StringRepresentable.EnumCodec<>(values());
}
