/*
 * Menu tied through m_6875_ to ModBlocks.GEMSTONE_ANVIL, with a weapon in handler slot 0 (sword,
 * trident, bow or crossbow) and gemstones in handler slots 1 to 4. Gem types in those slots are
 * written into the weapon's tag as strings gemstone_slot_1 to gemstone_slot_4, plus float
 * galdelio_damage_bonus and galdelio_speed_bonus values, and read back into the slots when a
 * weapon is loaded. The two inner slot classes call back into the menu: gem slot changes rewrite
 * the weapon tag, while weapon slot changes save to the outgoing weapon and reload from the
 * incoming one. Two shared flags, isLoadingGemstones and isClosing, turn those hooks off during a
 * load or once closing starts. previousWeapon lets m_6199_ find a weapon change by comparison.
 */
package pl.GaldeLio.mymod.menu;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

import pl.GaldeLio.mymod.item.BaseGemstoneItem;
import pl.GaldeLio.mymod.setup.ModBlocks;
import pl.GaldeLio.mymod.setup.ModItems;
import pl.GaldeLio.mymod.setup.ModMenuTypes;

public class RfMenu extends AbstractContainerMenu implements ModMenuTypes.MenuAccessor {
    private final ItemStackHandler itemHandler;
    private final ContainerLevelAccess access;
    /**
     * Copy of the last weapon seen in slot 0; m_6199_ compares against it, and handleWeaponChange
     * and initializeWeaponSlots refresh it.
     */
    private ItemStack previousWeapon = ItemStack.f_41583_;
    /**
     * Handed out live by getMenuState; no code here reads or writes it.
     */
    private final Map<String, Object> menuState = new HashMap<>();
    /**
     * Set only for the span of loadGemstonesFromWeapon, so that gem slots refuse stacks and skip
     * their weapon update hooks while the load writes handler slots directly.
     */
    private final AtomicBoolean isLoadingGemstones = new AtomicBoolean(false);
    /**
     * Set once by m_6877_ and never cleared, so from that point every slot hook skips its save
     * step.
     */
    private final AtomicBoolean isClosing = new AtomicBoolean(false);

    public RfMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
        super(ModMenuTypes.RF.get(), id);
        // The block entity is looked up at the position read from extraData; requireNonNull throws
        // at once if nothing is there.
        BlockEntity blockEntity = Objects.requireNonNull(inv.f_35978_.m_9236_().m_7702_(extraData.m_130135_()));
        IItemHandler handler = blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER).orElseThrow(() -> new IllegalStateException("Capability not present!"));
        // The cast assumes the capability is an ItemStackHandler; any other handler type throws
        // ClassCastException.
        this.itemHandler = (ItemStackHandler) handler;
        this.access = ContainerLevelAccess.m_39289_(inv.f_35978_.m_9236_(), blockEntity.m_58899_());
        // The order of the m_38897_ calls sets the menu indices m_7648_ relies on: 0 weapon, 1 to
        // 4 gems, 5 to 31 main inventory, 32 to 40 hotbar.
        this.m_38897_(new SafeWeaponSlot(this.itemHandler, 0, 35, 39));

        for (int i = 0; i < 4; ++i) {
            // Handler slots 1 to 4 sit at (134,21), (134,57), (98,21) and (98,57): i below 2 picks
            // x 134, even i picks y 21.
            this.m_38897_(new SafeGemstoneSlot(this.itemHandler, i + 1, i < 2 ? 134 : 98, i % 2 == 0 ? 21 : 57));
        }

        int i;
        for (i = 0; i < 3; ++i) {
            for (int j = 0; j < 9; ++j) {
                // Inventory indices start at 9 because row i uses j + (i+1)*9, giving 9 to 35; the
                // hotbar rows below take 0 to 8.
                this.m_38897_(new Slot(inv, j + (i + 1) * 9, 8 + j * 18, 93 + i * 18));
            }
        }

        for (i = 0; i < 9; ++i) {
            this.m_38897_(new Slot(inv, i, 8 + i * 18, 151));
        }

        // Runs after every slot exists, so gems stored on a weapon already in the block fill slots
        // 1 to 4 when the menu opens.
        this.initializeWeaponSlots();
    }

    // === BEZPIECZNY SLOT BRONI ===
    private class SafeWeaponSlot extends SlotItemHandler {
        public SafeWeaponSlot(ItemStackHandler handler, int index, int x, int y) {
            super(handler, index, x, y);
        }

        @Override
        public ItemStack m_6201_(int amount) {
            // Amounts of zero or less, and all calls after closing has begun, go straight to super
            // with no tag write.
            if (amount <= 0 || isClosing.get()) return super.m_6201_(amount);

            // ZRÓB SNAPSHOT TYPÓW GEMSTONE'ÓW ZE SLOTÓW I ZAPISZ GO DO BRONI
            ItemStack current = this.m_7993_();
            if (current.m_41619_()) return super.m_6201_(amount);

            // The snapshot is taken before super runs and reused for the extracted stack, so both
            // get the same types even if weapon-change handling clears the gem slots partway
            // through.
            String[] snapshot = snapshotGemstoneTypesFromSlots();
            saveGemstonesToWeaponWithTypes(current, snapshot);
            RfMenu.this.m_38946_();

            ItemStack extracted = super.m_6201_(amount);

            if (!extracted.m_41619_()) {
                // TO SAMO NA WYJĘTYM STACKU
                saveGemstonesToWeaponWithTypes(extracted, snapshot);
                System.out.println("REMOVE SAVE -> NBT: " + extracted.m_41783_());
                RfMenu.this.m_38946_();
            }
            return extracted;
        }

        @Override
        public void m_142406_(Player player, ItemStack stack) {
            // Skipped once closing has begun, because m_6877_ already saved the weapon from the
            // slots.
            if (!stack.m_41619_() && !isClosing.get()) {
                // Przy wyjęciu broni zapisz gemstone'y (pomijane podczas zamykania menu)
                String[] snapshot = snapshotGemstoneTypesFromSlots();
                // Three cases: gems in the slots overwrite the tag; no gems in the slots and no
                // gemstone_slot keys leads to a direct save, which also drops the bonus keys; no
                // gems in the slots but keys in the tag leaves the tag untouched, so those gems
                // stay on the weapon.
                if (hasAnyGemInSnapshot(snapshot)) {
                    // Jest coś w slotach: traktuj sloty jako źródło prawdy
                    saveGemstonesToWeaponWithTypes(stack, snapshot);
                } else if (!hasAnyGemInTag(stack)) {
                    // NBT też puste → zapisz puste
                    saveGemstonesToWeaponDirect(stack);   // zapisze aktualny stan slotów (pusty)
                }
                RfMenu.this.m_38946_();
                System.out.println("SAFE TAKE: Zapisano stan gemstone'ów do broni przed wyjęciem");
                // Cleared so a later m_6199_ comparison treats the slot as having moved on from
                // this weapon.
                previousWeapon = ItemStack.f_41583_;
            }
            super.m_142406_(player, stack);
        }


        @Override
        public void m_5852_(ItemStack stack) {
            ItemStack oldStack = this.m_7993_();

            // JEŚLI BROŃ ZNIKA - ZAPISZ PRZED ZMIANĄ
            if (!oldStack.m_41619_() && stack.m_41619_() && !isClosing.get()) {
                saveGemstonesToWeaponDirect(oldStack);
                System.out.println("SET(REMOVE) SAVE -> NBT: " + oldStack.m_41783_());
                RfMenu.this.m_38946_();
            }

            super.m_5852_(stack);
            RfMenu.this.handleWeaponChange(oldStack, stack);
        }

        public boolean m_5857_(ItemStack stack) {
            Item item = stack.m_41720_();
            // Only these four item classes and their subclasses fit the weapon slot; m_7648_
            // repeats the same test.
            return item instanceof SwordItem || item instanceof TridentItem || item instanceof BowItem || item instanceof CrossbowItem;
        }
    }

    // === BEZPIECZNY SLOT GEMstone'ów ===
    private class SafeGemstoneSlot extends SlotItemHandler {
        private final int handlerIndex;

        public SafeGemstoneSlot(ItemStackHandler handler, int index, int x, int y) {
            super(handler, index, x, y);
            this.handlerIndex = index;
        }

        @Override
        public boolean m_5857_(ItemStack stack) {
            // Refused during a load, when handler slot 0 has no weapon (m_41619_), and for
            // anything that isn't a BaseGemstoneItem.
            if (RfMenu.this.isLoadingGemstones.get()) return false;
            if (RfMenu.this.itemHandler.getStackInSlot(0).m_41619_()) return false;
            if (stack.m_41720_() instanceof BaseGemstoneItem g) {
                String type = g.getGemstoneType();
                if ("fire".equals(type)) {
                    // Only other gem slots are checked, so a fire gem can go back into the slot
                    // that held one but never into a second slot; at most one fire gem at a time.
                    boolean hasFireElsewhere = RfMenu.this.hasFireGemInOtherSlots(handlerIndex);
                    if (hasFireElsewhere) return false; // chroni przed dublowaniem w trakcie wstawiania
                }
                return true;
            }
            return false;
        }


        @Override
        public void m_5852_(ItemStack stack) {
            super.m_5852_(stack);
            // Each placement rewrites the weapon tag from all four slots at once, unless a load or
            // close is underway.
            if (!RfMenu.this.isLoadingGemstones.get() && !RfMenu.this.isClosing.get()) { RfMenu.this.updateWeaponStatsImmediate(); }
        }

        @Override
        public void m_142406_(Player player, ItemStack stack) {
            super.m_142406_(player, stack);
            if (!RfMenu.this.isLoadingGemstones.get() && !RfMenu.this.isClosing.get()) {
                System.out.println("GEMSTONE TAKE: Wyjęto gemstone - aktualizuję broń");
                RfMenu.this.updateWeaponStatsImmediate();
            }
        }

        public int getSlotLimit() { return 1; }
    }

    /**
     * Loads gems only when slot 0 holds a weapon at open time; otherwise previousWeapon keeps its
     * initial ItemStack.f_41583_.
     */
    private void initializeWeaponSlots() {
        ItemStack currentWeapon = this.itemHandler.getStackInSlot(0);
        if (!currentWeapon.m_41619_()) {
            this.loadGemstonesFromWeapon(currentWeapon);
            this.previousWeapon = currentWeapon.m_41777_();
        }
    }

    // === NATYCHMIASTOWA AKTUALIZACJA BRONI ===
    private void updateWeaponStatsImmediate() {
        // A no-op when slot 0 has no weapon; otherwise it rebuilds the weapon tag from the live
        // gem slots.
        ItemStack weapon = this.itemHandler.getStackInSlot(0);
        if (!weapon.m_41619_()) {
            saveGemstonesToWeaponDirect(weapon);
            this.m_38946_();
            System.out.println("IMMEDIATE UPDATE: Zaktualizowano broń natychmiast");
        }
    }

    private String[] snapshotGemstoneTypesFromSlots() {
        // Index i of the result belongs to handler slot i+1; "" marks a slot with no
        // BaseGemstoneItem, so later code can treat "" as no gem.
        String[] types = new String[4];
        for (int i = 0; i < 4; i++) {
            ItemStack gemstoneStack = this.itemHandler.getStackInSlot(i + 1);
            if (!gemstoneStack.m_41619_() && gemstoneStack.m_41720_() instanceof BaseGemstoneItem g) {
                types[i] = g.getGemstoneType();
            } else {
                types[i] = "";
            }
        }
        return types;
    }

    private boolean hasAnyGemInSnapshot(String[] types) {
        // A null array or one not of length 4 counts as having no gems.
        if (types == null || types.length != 4) return false;
        for (String t : types) if (t != null && !t.isEmpty()) return true;
        return false;
    }

    private boolean hasAnyGemInTag(ItemStack stack) {
        // Checks only the presence of gemstone_slot_1 to gemstone_slot_4 keys, not their values.
        if (stack == null || !stack.m_41782_()) return false;
        CompoundTag tag = stack.m_41783_();
        for (int i = 1; i <= 4; i++) if (tag.m_128441_("gemstone_slot_" + i)) return true;
        return false;
    }

    private boolean hasFireGemInOtherSlots(int excludeHandlerIndex) {
        for (int i = 1; i <= 4; i++) {
            if (i == excludeHandlerIndex) continue;
            ItemStack st = this.itemHandler.getStackInSlot(i);
            if (!st.m_41619_() && st.m_41720_() instanceof BaseGemstoneItem gi) {
                if ("fire".equals(gi.getGemstoneType())) return true;
            }
        }
        return false;
    }

    // === ZAPIS Z PODANĄ LISTĄ TYPÓW (NIEZALEŻNIE OD SLOTÓW) ===
    private void saveGemstonesToWeaponWithTypes(ItemStack weapon, String[] types) {
        // Does nothing for a m_41619_ weapon or a types array not of length 4, so neither the tag
        // nor the bonuses change.
        if (weapon.m_41619_() || types == null || types.length != 4) return;

        CompoundTag nbt = weapon.m_41784_();
        // Czyścimy stare slot_X, by nie zostawiały „resztek”
        for (int i = 1; i <= 4; i++) nbt.m_128473_("gemstone_slot_" + i);
        nbt.m_128473_("galdelio_damage_bonus");
        nbt.m_128473_("galdelio_speed_bonus");

        float totalDamageBonus = 0.0F;
        float totalSpeedBonus  = 0.0F;

        for (int i = 0; i < 4; i++) {
            // A null entry counts as "". For example, {"sharpness","","speed","sharpness"} writes
            // keys 1, 3 and 4 and gives damage 0.15+0.15 = 0.3 and speed 0.10. Types such as
            // "fire" are stored but add no bonus.
            String t = types[i] == null ? "" : types[i];
            if (!t.isEmpty()) {
                nbt.m_128359_("gemstone_slot_" + (i + 1), t);
                if ("sharpness".equals(t)) totalDamageBonus += 0.15F;
                if ("speed".equals(t))     totalSpeedBonus  += 0.10F;
            }
        }

        // A bonus key is written only when its total is above zero, so readers must treat a
        // missing key as no bonus.
        if (totalDamageBonus > 0.0F) nbt.m_128350_("galdelio_damage_bonus", totalDamageBonus);
        if (totalSpeedBonus  > 0.0F) nbt.m_128350_("galdelio_speed_bonus",  totalSpeedBonus);

        weapon.m_41751_(nbt);
    }

    // === BEZPOŚREDNI ZAPIS GEMstone'ÓW DO BRONI ===
    private void saveGemstonesToWeaponDirect(ItemStack weapon) {
        // Same tag layout and bonus math as saveGemstonesToWeaponWithTypes, but it reads handler
        // slots 1 to 4 live at call time instead of a snapshot.
        if (weapon.m_41619_()) return;

        // Zapisz gemstone'y bezpośrednio do NBT broni
        CompoundTag nbt = weapon.m_41784_();

        // NAJPIERW WYCZYŚĆ wszystkie stare wpisy gemstone'ów
        for (int i = 1; i <= 4; i++) {
            nbt.m_128473_("gemstone_slot_" + i);
        }
        nbt.m_128473_("galdelio_damage_bonus");
        nbt.m_128473_("galdelio_speed_bonus");

        float totalDamageBonus = 0.0F;
        float totalSpeedBonus = 0.0F;
        boolean hasGemstones = false;
        int gemstoneCount = 0;

        // Sprawdź sloty 1-4 (slot 0 to broń)
        for (int i = 1; i <= 4; i++) {
            ItemStack gemstoneStack = this.itemHandler.getStackInSlot(i);
            if (!gemstoneStack.m_41619_() && gemstoneStack.m_41720_() instanceof BaseGemstoneItem gemstoneItem) {
                String gemstoneType = gemstoneItem.getGemstoneType();
                // Key numbers match handler slot numbers 1 to 4 here, just as i+1 does in the
                // snapshot version.
                nbt.m_128359_("gemstone_slot_" + i, gemstoneType);
                hasGemstones = true;
                gemstoneCount++;

                // Policz statystyki
                if ("sharpness".equals(gemstoneType)) {
                    totalDamageBonus += 0.15F;
                }
                if ("speed".equals(gemstoneType)) {
                    totalSpeedBonus += 0.1F;
                }
            }
        }

        // Zapisz bonus obrażeń, jeśli jest większy od zera
        if (totalDamageBonus > 0.0F) {
            nbt.m_128350_("galdelio_damage_bonus", totalDamageBonus);
        }

        // Zapisz bonus prędkości, jeśli jest większy od zera
        if (totalSpeedBonus > 0.0F) {
            nbt.m_128350_("galdelio_speed_bonus", totalSpeedBonus);
        }

        weapon.m_41751_(nbt);
        System.out.println("DIRECT SAVE: Zapisano " + gemstoneCount + " gemstone'ów, damage bonus: " + totalDamageBonus + ", speed bonus: " + totalSpeedBonus);
    }

    // === OBSŁUGA ZMIANY BRONI ===
    private void handleWeaponChange(ItemStack oldStack, ItemStack newStack) {
        // Zapisz stary stan jeśli coś się zmieniło
        if (!oldStack.m_41619_() && !ItemStack.m_41728_(oldStack, newStack)) {
            saveGemstonesToWeaponDirect(oldStack);
        }

        // Załaduj gemstone'y nowej broni
        if (!newStack.m_41619_()) {
            // Loading first clears all four gem slots, so gems from the previous weapon never
            // carry over.
            loadGemstonesFromWeapon(newStack);
        } else {
            clearGemstoneSlotsDirect();
        }

        previousWeapon = newStack.m_41777_();
    }

    private void loadGemstonesFromWeapon(ItemStack weapon) {
        // compareAndSet makes a nested or overlapping call return at once instead of clearing
        // slots mid-load; the finally always resets the flag, even if a slot write throws.
        if (weapon.m_41619_() || !isLoadingGemstones.compareAndSet(false, true)) return;

        try {
            this.clearGemstoneSlotsDirect();

            if (weapon.m_41782_()) {
                CompoundTag nbt = weapon.m_41783_();
                int loadedGemstones = 0;
                boolean fireLoaded = false; // blokada duplikatów fire podczas ładowania

                // Tag key i fills handler slot i. Only the first "fire" found is loaded; a later
                // fire key leaves its slot as cleared.
                for (int i = 1; i <= 4; i++) {
                    String gemstoneType = nbt.m_128461_("gemstone_slot_" + i);
                    if (!gemstoneType.isEmpty()) {
                        if ("fire".equals(gemstoneType)) {
                            if (fireLoaded) continue;
                            fireLoaded = true;
                        }
                        // createGemstoneStack returns ItemStack.f_41583_ for names other than its
                        // three cases; the check below decides whether that result is placed and
                        // counted.
                        ItemStack gemstoneStack = this.createGemstoneStack(gemstoneType);
                        if (!gemstoneStack.m_41619_()) {
                            this.itemHandler.setStackInSlot(i, gemstoneStack);
                            loadedGemstones++;
                        }
                    }
                }

                float damageBonus = nbt.m_128457_("galdelio_damage_bonus");
                System.out.println("LOAD: Załadowano " + loadedGemstones + " gemstone'ów z NBT, damage bonus: " + damageBonus);
            } else {
                System.out.println("LOAD: Broń nie ma NBT - brak gemstone'ów do załadowania");
            }

        } finally {
            isLoadingGemstones.set(false);
        }
    }

    private void clearGemstoneSlotsDirect() {
        for (int i = 1; i <= 4; ++i) {
            this.itemHandler.setStackInSlot(i, ItemStack.f_41583_);
        }
    }

    private void ejectGemstonesToPlayer(Player player) {
        // Each non-m_41619_ gem slot is copied, the copy is offered to player.m_36356_, and when
        // that returns false the copy goes to player.m_36176_. The slot is cleared in both
        // branches.
        for (int i = 1; i <= 4; i++) {
            ItemStack st = this.itemHandler.getStackInSlot(i);
            if (st.m_41619_()) continue;

            ItemStack remainder = st.m_41777_(); // kopia całego stacka

            if (player.m_36356_(remainder)) {       // true => trafił do ekwipunku
                this.itemHandler.setStackInSlot(i, ItemStack.f_41583_);
            } else {
                // do ekwipunku się nie zmieściło -> wyrzuć na ziemię
                player.m_36176_(remainder, false);
                this.itemHandler.setStackInSlot(i, ItemStack.f_41583_);
            }
        }
    }


    private ItemStack createGemstoneStack(String gemstoneType) {
        ItemStack stack;
        // Unknown names, including "", fall to default and yield ItemStack.f_41583_.
        switch (gemstoneType) {
            case "sharpness":
                stack = new ItemStack(ModItems.SHARPNESS_GEMSTONE.get());
                break;
            case "fire":
                stack = new ItemStack(ModItems.FIRE_GEMSTONE.get());
                break;
            case "speed":
                stack = new ItemStack(ModItems.SPEED_GEMSTONE.get());
                break;
            default:
                stack = ItemStack.f_41583_;
        }
        return stack;
    }

    public void m_6199_(Container container) {
        super.m_6199_(container);
        ItemStack currentWeapon = this.itemHandler.getStackInSlot(0);
        // Any weapon in slot 0 that differs from previousWeapon goes through the same save, load
        // and record steps as the slot hook.
        if (!ItemStack.m_41728_(previousWeapon, currentWeapon)) { this.handleWeaponChange(previousWeapon, currentWeapon); }
    }

    public void m_6877_(Player player) {
        // Must come first: every slot hook checks isClosing, so later slot changes no longer touch
        // the weapon tag.
        isClosing.set(true);

        // PRZY ZAMKNIĘCIU: Zapisz stan ostatniej broni
        ItemStack weapon = this.itemHandler.getStackInSlot(0);
        if (!weapon.m_41619_()) {
            // The last weapon in slot 0 receives the live gem slot contents before super.m_6877_
            // runs.
            saveGemstonesToWeaponDirect(weapon);
            System.out.println("CLOSE: Pomyślnie zapisano dane przy zamknięciu menu");
        }

        super.m_6877_(player);
    }

    public boolean m_6875_(Player player) {
        return m_38889_(this.access, player, ModBlocks.GEMSTONE_ANVIL.get());
    }

    public ItemStack m_7648_(Player player, int index) {
        ItemStack itemstack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);
        if (slot != null && slot.m_6657_()) {
            ItemStack currentStack = slot.m_7993_();
            itemstack = currentStack.m_41777_();
            // Indices 0 to 4 are the block's slots; their stacks are sent with m_38903_ to menu
            // slots 5 onward.
            if (index < 5) {

                // ZAPISZ PRZED PRZENIESIENIEM
                if (index == 0) {
                    // The weapon's tag is updated from a snapshot before the move, so the moved
                    // stack carries its gems.
                    String[] snapshot = snapshotGemstoneTypesFromSlots();
                    saveGemstonesToWeaponWithTypes(currentStack, snapshot);
                    System.out.println("QUICKMOVE SAVE -> NBT: " + currentStack.m_41783_());
                }

                if (!this.m_38903_(currentStack, 5, this.f_38839_.size(), true)) {
                    return ItemStack.f_41583_;
                }
            } else {
                Item item = currentStack.m_41720_();
                // A stack from the player's inventory goes to slot 0 if it is one of the four
                // weapon classes. A gemstone goes to slots 1 to 4, but only when a weapon is
                // present. Anything else is refused.
                if (!(item instanceof SwordItem) && !(item instanceof TridentItem) && !(item instanceof BowItem) && !(item instanceof CrossbowItem)) {
                    if (!(item instanceof BaseGemstoneItem)) {
                        return ItemStack.f_41583_;
                    }

                    if (this.itemHandler.getStackInSlot(0).m_41619_()) {
                        return ItemStack.f_41583_;
                    }

                    if (!this.m_38903_(currentStack, 1, 5, false)) {
                        return ItemStack.f_41583_;
                    }

                    // Rewrites the weapon's tag from the slots right after the gem moves in.
                    this.updateWeaponStatsImmediate();
                } else if (!this.m_38903_(currentStack, 0, 1, false)) { return ItemStack.f_41583_; }
            }

            if (currentStack.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
        }

        // Returns the pre-move copy, or ItemStack.f_41583_ on any refusal.
        return itemstack;
    }

    public Map<String, Object> getMenuState() {
        return menuState;
    }

    public Map<Integer, Slot> getSlots() {
        // Always returns an empty map, whatever slots the menu holds.
        return Collections.emptyMap();
    }
}
