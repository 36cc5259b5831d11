// Stand-in for Minecraft's player Inventory: hotbar 0-8, main 9-35 and the off hand.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final Player f_35978_;
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));
    public ItemStack offhand = ItemStack.f_41583_;
    public int selected;

    public Inventory(Player player) { f_35978_ = player; }

    @Override
    public ItemStack getItem(int slot) { return items.get(slot); }

    @Override
    public void setItem(int slot, ItemStack stack) { items.set(slot, stack); }

    public boolean add(ItemStack stack) {
        for (ItemStack in : items) {
            if (stack.m_41619_()) break;
            if (!in.m_41619_() && ItemStack.m_41728_(in, stack)) {
                int move = Math.min(stack.getCount(), in.getMaxStackSize() - in.getCount());
                in.grow(move);
                stack.m_41774_(move);
            }
        }
        for (int i = 0; i < items.size() && !stack.m_41619_(); i++) {
            // Unlike Minecraft, the whole remainder goes into the first empty slot, uncapped by
            // max stack size.
            if (items.get(i).m_41619_()) items.set(i, stack.split(stack.getCount()));
        }
        return stack.m_41619_();
    }
}
