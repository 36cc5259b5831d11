// Stand-in for Forge's SlotItemHandler: a menu slot over one slot of an item handler.
package net.minecraftforge.items;

import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class SlotItemHandler extends Slot {
    private final IItemHandler handler;
    private final int handlerIndex;

    public SlotItemHandler(IItemHandler handler, int index, int x, int y) {
        super(null, index, x, y);
        this.handler = handler;
        this.handlerIndex = index;
    }

    @Override
    public ItemStack m_7993_() { return handler.getStackInSlot(handlerIndex); }

    @Override
    public void m_5852_(ItemStack stack) { handler.setStackInSlot(handlerIndex, stack); }

    @Override
    public ItemStack m_6201_(int amount) { return handler.extractItem(handlerIndex, amount, false); }

    @Override
    public boolean m_5857_(ItemStack stack) { return !stack.m_41619_() && handler.isItemValid(handlerIndex, stack); }

    /**
     * Takes the smaller of the slot and item limits, where Forge probes the handler with a
     * simulated insert.
     */
    @Override
    public int getMaxStackSize(ItemStack stack) { return Math.min(handler.getSlotLimit(handlerIndex), stack.getMaxStackSize()); }

    @Override
    public void m_6654_() {}
}
