// Stand-in for Forge's ItemStackHandler: an item handler backed by a list, saved as NBT.
package net.minecraftforge.items;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements IItemHandler {
    protected List<ItemStack> stacks;

    public ItemStackHandler(int size) { stacks = new ArrayList<>(Collections.nCopies(size, ItemStack.f_41583_)); }

    @Override
    public int getSlots() { return stacks.size(); }

    @Override
    public ItemStack getStackInSlot(int slot) { return stacks.get(slot); }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        stacks.set(slot, stack);
        onContentsChanged(slot);
    }

    /**
     * Ignores simulate and always removes the items, where Forge leaves the slot untouched when
     * simulating.
     */
    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack existing = stacks.get(slot);
        if (amount <= 0 || existing.m_41619_()) return ItemStack.f_41583_;
        int take = Math.min(amount, existing.getMaxStackSize());
        if (existing.getCount() <= take) {
            setStackInSlot(slot, ItemStack.f_41583_);
            return existing;
        }
        stacks.set(slot, existing.m_255036_(existing.getCount() - take));
        onContentsChanged(slot);
        return existing.m_255036_(take);
    }

    @Override
    public int getSlotLimit(int slot) { return 64; }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) { return true; }

    protected void onContentsChanged(int slot) {}

    public CompoundTag serializeNBT() {
        ListTag items = new ListTag();
        for (int i = 0; i < stacks.size(); i++) {
            if (stacks.get(i).m_41619_()) continue;
            CompoundTag item = stacks.get(i).save(new CompoundTag());
            item.putInt("Slot", i);
            items.add(item);
        }
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("Items", items);
        tag.putInt("Size", stacks.size());
        return tag;
    }

    public void deserializeNBT(CompoundTag tag) {
        stacks = new ArrayList<>(Collections.nCopies(tag.m_128441_("Size") ? tag.getInt("Size") : stacks.size(), ItemStack.f_41583_));
        // Has no slot range check, which Forge uses to skip out-of-range entries, and no onLoad
        // call.
        for (CompoundTag item : tag.getList("Items")) stacks.set(item.getInt("Slot"), ItemStack.of(item));
    }
}
