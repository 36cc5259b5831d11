// Stand-in for Minecraft's EnchantmentHelper: damage bonus from a stack's enchantments.
package net.minecraft.world.item.enchantment;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    public static float m_44833_(ItemStack stack, MobType type) {
        float bonus = 0;
        if (stack.m_41782_()) {
            for (CompoundTag e : stack.m_41783_().getList("Enchantments")) {
                // Counts only sharpness and ignores the mob type, unlike Minecraft.
                if ("minecraft:sharpness".equals(e.m_128461_("id")) && e.getInt("lvl") > 0) bonus += 0.5f * e.getInt("lvl") + 0.5f;
            }
        }
        return bonus;
    }
}
