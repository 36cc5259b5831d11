/*
 * Holds a weapon in slot 0 and up to four single gemstones in slots 1–4 of a five-slot
 * ItemStackHandler. The handler is saved and loaded under "inventory" and offered as Forge's
 * item-handler capability once onLoad has run. Slot changes call m_6596_ and, on the server, a
 * level update, with isUpdating preventing re-entry. On removal, drops() either writes the
 * gemstone types and a summed damage bonus into a copy of the weapon and drops that copy alone,
 * or, with no weapon, drops each gemstone; verifyAllItemsDropped then drops copies of anything
 * still present.
 */
package pl.GaldeLio.mymod.blockentity;

import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Containers;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;

import pl.GaldeLio.mymod.item.BaseGemstoneItem;
import pl.GaldeLio.mymod.setup.ModBlockEntities;

public class GemstoneAnvilBlockEntity extends BlockEntity {
    /**
     * drops() sets this at its start, and every m_6596_ call clears it again.
     */
    private final AtomicBoolean hasDropped = new AtomicBoolean(false);
    private final AtomicBoolean isUpdating = new AtomicBoolean(false);

    private final ItemStackHandler itemHandler = new ItemStackHandler(5) {
        @Override
        protected void onContentsChanged(int slot) {
            // Only the outermost change gets through compareAndSet. If the update below changes a
            // slot again, that nested call returns at once instead of recursing.
            if (isUpdating.compareAndSet(false, true)) {
                try {
                    // This calls the m_6596_ override at the end of the class, so every slot
                    // change also resets hasDropped.
                    m_6596_();
                    if (f_58857_ != null && !f_58857_.f_46443_) {
                        f_58857_.m_186460_(f_58858_, m_58900_().m_60734_(), 2);
                    }
                } finally {
                    // The guard is released in finally, so an exception in the update cannot leave
                    // it stuck at true and silence every later change.
                    isUpdating.set(false);
                }
            }
        }

        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            // Slot 0 accepts any SwordItem, TridentItem, BowItem or CrossbowItem, subclasses
            // included, and refuses everything else.
            if (slot == 0) { // Miecz/bron
                Item item = stack.m_41720_();
                return item instanceof SwordItem ||
                       item instanceof TridentItem ||
                       item instanceof BowItem ||
                       item instanceof CrossbowItem;
            } else if (slot >= 1 && slot <= 4) { // Gemstone slots (1-4)
                return stack.m_41720_() instanceof BaseGemstoneItem;
            }
            // This is reached only for indexes outside 0–4, which this five-slot handler does not
            // have.
            return super.isItemValid(slot, stack);
        }

        @Override
        public int getSlotLimit(int slot) {
            // Each gemstone slot holds one item, so saveGemstonesToWeaponDirect counts one
            // gemstone per filled slot.
            if (slot >= 1 && slot <= 4) { // Gemstone slots
                return 1;
            }
            return super.getSlotLimit(slot);
        }
    };

    /**
     * This stays empty until onLoad, so capability queries made before loading get an empty
     * optional instead of the handler.
     */
    private LazyOptional<IItemHandler> lazyItemHandler = LazyOptional.empty();

    public GemstoneAnvilBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.GEMSTONE_ANVIL.get(), pos, state);
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, Direction side) {
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            return lazyItemHandler.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // A new LazyOptional is made on each onLoad, and invalidateCaps invalidates whichever one
        // is current.
        lazyItemHandler = LazyOptional.of(() -> itemHandler);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        lazyItemHandler.invalidate();
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        // The "inventory" key here and in m_142466_ must stay identical, or saved slots will not
        // be read back.
        tag.m_128365_("inventory", itemHandler.serializeNBT());
        super.m_183515_(tag);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        itemHandler.deserializeNBT(tag.m_128469_("inventory"));
    }

    public void drops() {
        // Zabezpieczenie przed wielokrotnym wywolaniem
        if (!hasDropped.compareAndSet(false, true)) {
            System.out.println("DROP: Zablokowano wielokrotny drop");
            return;
        }

        // No items leave the handler on the client or without a level; the stacks stay in their
        // slots.
        if (f_58857_ == null || f_58857_.f_46443_) {
            return;
        }

        // Sprawdz czy jest bron w slocie 0
        ItemStack weaponStack = itemHandler.getStackInSlot(0).m_41777_(); // Kopia broni

        // In this branch the gemstones leave only inside the weapon's tag. They are written to the
        // copy first because that step reads slots 1–4, and only then are slots 1–4 and 0 emptied
        // and the copy dropped. Each setStackInSlot fires onContentsChanged, which resets
        // hasDropped.
        if (!weaponStack.m_41619_()) {
            // Zapisz gemstone'y do NBT broni PRZED dropem
            saveGemstonesToWeaponDirect(weaponStack);

            // Wyczysc wszystkie sloty gemstone'ow
            clearGemstoneSlots();

            // Wyczysc slot broni w handlerze
            itemHandler.setStackInSlot(0, ItemStack.f_41583_);

            // Dropnij bron z gemstone'ami w NBT
            Containers.m_18992_(f_58857_, f_58858_.m_123341_(), f_58858_.m_123342_(), f_58858_.m_123343_(), weaponStack);

            System.out.println("DROP: Pomy\u015blnie dropni\u0119to bro\u0144 z gemstone'ami w NBT");
        } else {
            // Nie ma broni w slocie - dropnij gemstone'y jako przedmioty
            dropGemstonesAsItems();
        }

        // Weryfikacja kompletnosci
        verifyAllItemsDropped();
    }

    /**
     * Empties slots 1–4 without dropping anything, so it belongs after saveGemstonesToWeaponDirect
     * has copied their types into the weapon.
     */
    private void clearGemstoneSlots() {
        for (int i = 1; i <= 4; i++) {
            itemHandler.setStackInSlot(i, ItemStack.f_41583_);
        }
        System.out.println("CLEAR: Wyczyszczono sloty gemstone'\u00f3w po zapisaniu do NBT");
    }

    // Bezposrednia metoda zapisu gemstone'ow do NBT broni
    private void saveGemstonesToWeaponDirect(ItemStack weapon) {
        if (weapon.m_41619_()) return;

        // The tag from m_41784_ is edited here and then handed back to the weapon through m_41751_
        // at the end.
        CompoundTag nbt = weapon.m_41784_();

        // Wyczysc stare gemstone'y
        for (int i = 1; i <= 4; i++) {
            // Removing the old keys first makes the tag reflect only the current slots 1–4.
            nbt.m_128473_("gemstone_slot_" + i);
        }
        nbt.m_128473_("galdelio_damage_bonus");

        float totalDamageBonus = 0.0f;
        boolean hasGemstones = false;

        // Zapisz nowe gemstone'y
        for (int i = 1; i <= 4; i++) {
            ItemStack gemstoneStack = itemHandler.getStackInSlot(i);
            // Keys follow the slot index. Gemstones in slots 1 and 3 give gemstone_slot_1 and
            // gemstone_slot_3, with no gemstone_slot_2 key.
            if (!gemstoneStack.m_41619_() && gemstoneStack.m_41720_() instanceof BaseGemstoneItem gemstoneItem) {
                String gemstoneType = gemstoneItem.getGemstoneType();
                nbt.m_128359_("gemstone_slot_" + i, gemstoneType);
                hasGemstones = true;

                // Oblicz bonusy
                if ("sharpness".equals(gemstoneType)) {
                    // The bonus adds up per slot: two sharpness gems give 0.15f + 0.15f = 0.3f,
                    // and four give about 0.6f. Other types add nothing here but are still
                    // recorded under their slot key.
                    totalDamageBonus += 0.15f; // 15% wiecej damage za kazdy sharpness
                }
            }
        }

        // Zapisz sumaryczny bonus
        if (totalDamageBonus > 0) {
            // This key is written only when at least one sharpness gem was found, so a weapon with
            // only other gemstones carries slot keys but no galdelio_damage_bonus.
            nbt.m_128350_("galdelio_damage_bonus", totalDamageBonus);
        }

        // Zapisz NBT do broni
        weapon.m_41751_(nbt);

        if (hasGemstones) {
            System.out.println("BLOCK DROP SAVE: Zapisano " + totalDamageBonus + " damage bonus do broni");
        }
    }

    /**
     * Used when slot 0 is empty. Each filled gemstone slot is dropped as a copy at the block
     * position and then emptied; the count only feeds the log line.
     */
    private void dropGemstonesAsItems() {
        int droppedGemstones = 0;
        for (int i = 1; i <= 4; i++) {
            ItemStack gemstoneStack = itemHandler.getStackInSlot(i);
            if (!gemstoneStack.m_41619_()) {
                Containers.m_18992_(f_58857_, f_58858_.m_123341_(), f_58858_.m_123342_(), f_58858_.m_123343_(), gemstoneStack.m_41777_());
                itemHandler.setStackInSlot(i, ItemStack.f_41583_);
                droppedGemstones++;
            }
        }
        if (droppedGemstones > 0) {
            System.out.println("DROP: Dropni\u0119to " + droppedGemstones + " gemstone'\u00f3w jako przedmioty");
        }
    }

    private int countGemstones() {
        int count = 0;
        for (int i = 1; i <= 4; i++) {
            if (!itemHandler.getStackInSlot(i).m_41619_()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Scans all five slots and, if any is still filled, drops a copy of every filled stack at the
     * block position.
     */
    private void verifyAllItemsDropped() {
        boolean hasItems = false;
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            if (!itemHandler.getStackInSlot(i).m_41619_()) {
                hasItems = true;
                break;
            }
        }

        if (hasItems) {
            System.out.println("WARNING: Niekt\u00f3re przedmioty mog\u0142y nie zosta\u0107 dropni\u0119te!");
            // Nuclear option - force drop everything
            for (int i = 0; i < itemHandler.getSlots(); i++) {
                ItemStack stack = itemHandler.getStackInSlot(i);
                if (!stack.m_41619_()) {
                    Containers.m_18992_(f_58857_, f_58858_.m_123341_(), f_58858_.m_123342_(), f_58858_.m_123343_(), stack.m_41777_());
                    System.out.println("EMERGENCY DROP: " + stack.m_41611_().getString());
                }
            }
        }
    }

    /**
     * Returns the field itself, so callers change the same slots that are saved and dropped, and
     * their changes go through onContentsChanged.
     */
    public ItemStackHandler getItemHandler() {
        return itemHandler;
    }

    /**
     * Unlike onContentsChanged, which uses m_186460_ with flag 2, this passes the current state as
     * both old and new state with flag 3. It does nothing on the client or without a level.
     */
    public void forceSync() {
        if (f_58857_ != null && !f_58857_.f_46443_) {
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
    }

    @Override
    public void m_6596_() {
        // Every caller, onContentsChanged included, clears hasDropped. As a result, drops()
        // proceeds again after any slot change made since its last call.
        super.m_6596_();
        // Reset hasDropped flag whenever the block entity is marked as changed
        hasDropped.set(false);
    }
}
