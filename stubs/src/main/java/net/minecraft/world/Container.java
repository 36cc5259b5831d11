// Stand-in for Minecraft's Container: numbered item slots.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    ItemStack getItem(int slot);

    void setItem(int slot, ItemStack stack);

    /**
     * Minecraft's Container declares removeItem abstract, while this default splits the slot's
     * stack.
     */
    default ItemStack removeItem(int slot, int amount) {
        ItemStack stack = getItem(slot);
        return stack.m_41619_() ? ItemStack.f_41583_ : stack.split(amount);
    }

    default void setChanged() {}
}
