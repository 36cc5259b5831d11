// Stand-in for Minecraft's menu Slot: one container slot at a screen position.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final Container container;
    private final int slot;
    public final int f_40220_, f_40221_;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        f_40220_ = x;
        f_40221_ = y;
    }

    public ItemStack m_7993_() { return container.getItem(slot); }

    public boolean m_6657_() { return !m_7993_().m_41619_(); }

    public void m_5852_(ItemStack stack) {
        container.setItem(slot, stack);
        m_6654_();
    }

    public ItemStack m_6201_(int amount) { return container.removeItem(slot, amount); }

    public void m_142406_(Player player, ItemStack stack) { m_6654_(); }

    public boolean m_5857_(ItemStack stack) { return true; }

    /**
     * Ignores the container's own limit, which Minecraft also caps this by.
     */
    public int getMaxStackSize(ItemStack stack) { return stack.getMaxStackSize(); }

    public void m_6654_() { container.setChanged(); }
}
