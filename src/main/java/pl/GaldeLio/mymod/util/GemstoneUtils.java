/*
 * Holds gemstone effect helpers. The fire effect passes 5 to m_20254_ on the player, and only when
 * the level's f_46443_ flag is false.
 */
package pl.GaldeLio.mymod.util;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class GemstoneUtils {

    public static void applySharpnessEffect(ItemStack stack, Level level, Player player) {
    }

    public static void applyFireEffect(ItemStack stack, Level level, Player player) {
        if (!level.f_46443_) {
            player.m_20254_(5);
        }
    }
}
