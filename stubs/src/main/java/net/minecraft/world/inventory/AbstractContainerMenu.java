// Stand-in for Minecraft's AbstractContainerMenu: slots, the carried stack, clicks and stack moving.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    private final MenuType<?> type;
    private ItemStack carried = ItemStack.f_41583_;

    protected AbstractContainerMenu(MenuType<?> type, int containerId) { this.type = type; }

    public MenuType<?> getType() { return type; }

    public ItemStack getCarried() { return carried; }

    public void setCarried(ItemStack stack) { carried = stack; }

    protected Slot m_38897_(Slot slot) {
        f_38839_.add(slot);
        return slot;
    }

    public Slot m_38853_(int index) { return f_38839_.get(index); }

    /**
     * Empty in this stub; Minecraft sends changed slots to listening clients.
     */
    public void m_38946_() {}

    public void m_6199_(Container container) { m_38946_(); }

    public abstract boolean m_6875_(Player player);

    public abstract ItemStack m_7648_(Player player, int index);

    public void m_6877_(Player player) {
        if (!carried.m_41619_()) player.m_36176_(carried, false);
        carried = ItemStack.f_41583_;
    }

    /**
     * Covers only a plain left click without swapping differing stacks; Minecraft's version also
     * takes a button and a click type.
     */
    public void clicked(int index, Player player) {
        Slot slot = f_38839_.get(index);
        ItemStack in = slot.m_7993_();
        if (carried.m_41619_()) {
            if (in.m_41619_()) return;
            carried = slot.m_6201_(in.getCount());
            if (slot.m_7993_().m_41619_()) slot.m_5852_(ItemStack.f_41583_);
            slot.m_142406_(player, carried);
        } else if (in.m_41619_() && slot.m_5857_(carried)) {
            slot.m_5852_(carried.split(slot.getMaxStackSize(carried)));
        } else if (ItemStack.m_41728_(in, carried) && slot.getMaxStackSize(in) > in.getCount()) {
            int add = Math.min(carried.getCount(), slot.getMaxStackSize(in) - in.getCount());
            in.grow(add);
            carried.m_41774_(add);
            slot.m_6654_();
        }
    }

    protected static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) {
        return access.evaluate((level, pos) -> level.m_8055_(pos).m_60713_(block)
                && player.m_20182_().m_82554_(new net.minecraft.world.phys.Vec3(pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5)) <= 8, true);
    }

    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int n = 0; n < end - start && !stack.m_41619_(); n++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - n : start + n);
                ItemStack in = slot.m_7993_();
                if (pass == 0 && !in.m_41619_() && ItemStack.m_41728_(in, stack)) {
                    int add = Math.min(stack.getCount(), slot.getMaxStackSize(in) - in.getCount());
                    if (add > 0) {
                        in.grow(add);
                        stack.m_41774_(add);
                        slot.m_6654_();
                        moved = true;
                    }
                } else if (pass == 1 && in.m_41619_() && slot.m_5857_(stack)) {
                    slot.m_5852_(stack.split(slot.getMaxStackSize(stack)));
                    return true;
                }
            }
        }
        return moved;
    }
}
