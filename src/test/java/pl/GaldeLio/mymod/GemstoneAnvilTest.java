/*
 * Tests the Gemstone Anvil: opening its menu and screen, socketing gems into a weapon's tag, slot
 * rules, shift-clicks, writing on close, drops when broken, block entity persistence, screen
 * drawing and the menu state message. Before each test an anvil is placed and used, and the
 * player's open menu and the anvil's block entity are kept; put clicks a carried stack into a menu
 * slot and slot reads a menu slot's stack.
 */
package pl.GaldeLio.mymod;

import static org.junit.jupiter.api.Assertions.*;
import static pl.GaldeLio.mymod.TestGame.MC;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import pl.GaldeLio.mymod.blockentity.GemstoneAnvilBlockEntity;
import pl.GaldeLio.mymod.client.screen.RfScreen;
import pl.GaldeLio.mymod.menu.RfMenu;
import pl.GaldeLio.mymod.network.MenuStateUpdateMessage;
import pl.GaldeLio.mymod.network.ModNetwork;
import pl.GaldeLio.mymod.setup.ModBlockEntities;
import pl.GaldeLio.mymod.setup.ModBlocks;
import pl.GaldeLio.mymod.setup.ModItems;

class GemstoneAnvilTest {
    private final BlockPos pos = new BlockPos(0, 64, 1);
    private ServerPlayer player;
    private ServerLevel level;
    private RfMenu menu;
    private GemstoneAnvilBlockEntity anvil;

    @BeforeEach
    void rightClickAPlacedAnvil() {
        player = TestGame.start();
        level = player.m_284548_();
        level.setBlock(pos, ModBlocks.GEMSTONE_ANVIL.get().defaultBlockState());
        BlockState state = level.m_8055_(pos);
        state.m_60734_().m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.ZERO));
        // The cast relies on the use call above having opened an RfMenu for the player; every test
        // works through it.
        menu = (RfMenu) player.f_36096_;
        anvil = (GemstoneAnvilBlockEntity) level.m_7702_(pos);
    }

    private void put(int slot, RegistryObject<Item> item) {
        menu.setCarried(new ItemStack(item.get()));
        menu.clicked(slot, player);
    }

    private ItemStack slot(int index) { return menu.m_38853_(index).m_7993_(); }

    private List<ItemStack> drops() {
        return level.entities().stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).getItem()).toList();
    }

    @Test
    void rightClickOpensTheRfMenuAndScreen() {
        assertNotNull(menu);
        // Menu slot 0 returns the very stack held by the block entity's handler, so edits through
        // the menu change the anvil's contents directly.
        assertSame(anvil.getItemHandler().getStackInSlot(0), slot(0));
        RfScreen screen = assertInstanceOf(RfScreen.class, MC.f_91080_);
        assertEquals("Gemstone Anvil", screen.getTitle().getString());
    }

    @Test
    void socketingWritesGemsAndBonusesIntoTheWeaponTag() {
        put(0, ModItems.DARK_SWORD);
        put(1, ModItems.SHARPNESS_GEMSTONE);
        put(2, ModItems.SPEED_GEMSTONE);
        CompoundTag tag = slot(0).m_41783_();
        assertEquals("sharpness", tag.m_128461_("gemstone_slot_1"));
        assertEquals("speed", tag.m_128461_("gemstone_slot_2"));
        // Anvil slot N writes the gem's name under gemstone_slot_N; one sharpness gem gives a 0.15
        // damage bonus and one speed gem 0.1.
        assertEquals(0.15f, tag.m_128457_("galdelio_damage_bonus"));
        assertEquals(0.1f, tag.m_128457_("galdelio_speed_bonus"));
    }

    @Test
    void slotRulesRefuseGemsWithoutWeaponNonWeaponsSecondFireAndSecondGemInASlot() {
        // A gem is refused while slot 0 holds no weapon, and the obsidian stick is refused in slot
        // 0 as a non-weapon.
        put(1, ModItems.SHARPNESS_GEMSTONE);
        assertTrue(slot(1).m_41619_());
        put(0, ModItems.OBSIDIAN_STICK);
        assertTrue(slot(0).m_41619_());
        put(0, ModItems.DARK_SWORD);
        put(1, ModItems.FIRE_GEMSTONE);
        // A second fire gem is refused, and a gem clicked onto an occupied slot leaves both that
        // slot and the carried stack at one.
        put(2, ModItems.FIRE_GEMSTONE);
        assertTrue(slot(2).m_41619_());
        put(3, ModItems.SHARPNESS_GEMSTONE);
        put(3, ModItems.SHARPNESS_GEMSTONE);
        assertEquals(1, slot(3).getCount());
        assertEquals(1, menu.getCarried().getCount());
    }

    @Test
    void takingTheWeaponKeepsGemsInItsTagAndPuttingItBackLoadsThem() {
        put(0, ModItems.DARK_SWORD);
        put(1, ModItems.SHARPNESS_GEMSTONE);
        put(2, ModItems.FIRE_GEMSTONE);
        // Clicking slot 0 with an empty hand takes the sword and empties slots 1 to 4, while the
        // gems stay recorded in its tag.
        menu.clicked(0, player);
        ItemStack sword = menu.getCarried();
        for (int i = 1; i <= 4; i++) assertTrue(slot(i).m_41619_());
        assertEquals("fire", sword.m_41783_().m_128461_("gemstone_slot_2"));
        sword.m_41783_().m_128359_("gemstone_slot_3", "fire");
        sword.m_41783_().m_128359_("gemstone_slot_4", "ruby");
        // When the sword goes back only known gems are loaded: the second fire gem in slot 3 and
        // the unknown "ruby" in slot 4 leave those slots empty.
        menu.clicked(0, player);
        assertSame(ModItems.SHARPNESS_GEMSTONE.get(), slot(1).m_41720_());
        assertSame(ModItems.FIRE_GEMSTONE.get(), slot(2).m_41720_());
        assertTrue(slot(3).m_41619_());
        assertTrue(slot(4).m_41619_());
    }

    @Test
    void shiftClicksMoveGemsOnlyWithAWeaponAndSlotItemsBackToTheInventory() {
        player.getInventory().setItem(0, new ItemStack(ModItems.SHARPNESS_GEMSTONE.get()));
        player.getInventory().setItem(9, new ItemStack(ModItems.DARK_SWORD.get()));
        // Menu index 32 holds inventory slot 0 and index 5 holds inventory slot 9; shift-clicking
        // the gem first moves nothing because no weapon is in place.
        menu.m_7648_(player, 32);
        assertTrue(slot(1).m_41619_());
        menu.m_7648_(player, 5);
        assertSame(ModItems.DARK_SWORD.get(), slot(0).m_41720_());
        menu.m_7648_(player, 32);
        assertSame(ModItems.SHARPNESS_GEMSTONE.get(), slot(1).m_41720_());
        assertEquals("sharpness", slot(0).m_41783_().m_128461_("gemstone_slot_1"));
        // Shift-clicking the gem out of slot 1 puts it in inventory slot 8 and removes
        // gemstone_slot_1 from the sword's tag.
        menu.m_7648_(player, 1);
        assertTrue(slot(1).m_41619_());
        assertSame(ModItems.SHARPNESS_GEMSTONE.get(), player.getInventory().getItem(8).m_41720_());
        assertFalse(slot(0).m_41783_().m_128441_("gemstone_slot_1"));
    }

    @Test
    void closingWritesTheSlotsIntoTheWeapon() {
        put(0, ModItems.DARK_SWORD);
        anvil.getItemHandler().setStackInSlot(3, new ItemStack(ModItems.SHARPNESS_GEMSTONE.get()));
        // A gem set directly in the handler, bypassing the menu, is written into the weapon's tag
        // when the menu closes.
        player.closeContainer();
        assertEquals("sharpness", anvil.getItemHandler().getStackInSlot(0).m_41783_().m_128461_("gemstone_slot_3"));
    }

    @Test
    void breakingTheAnvilDropsTheSocketedWeaponAndTheAnvil() {
        put(0, ModItems.DARK_SWORD);
        put(1, ModItems.SHARPNESS_GEMSTONE);
        player.closeContainer();
        level.setBlock(pos, Block.AIR.defaultBlockState());
        List<ItemStack> drops = drops();
        // Breaking the block drops the weapon with its gem tag first, then the anvil's own item,
        // and removes the block entity.
        assertEquals(2, drops.size());
        assertEquals("sharpness", drops.get(0).m_41783_().m_128461_("gemstone_slot_1"));
        assertSame(ModBlocks.GEMSTONE_ANVIL.get().m_5456_(), drops.get(1).m_41720_());
        assertNull(level.m_7702_(pos));
    }

    @Test
    void breakingWithOnlyGemsDropsThemLoose() {
        anvil.getItemHandler().setStackInSlot(1, new ItemStack(ModItems.SHARPNESS_GEMSTONE.get()));
        anvil.getItemHandler().setStackInSlot(4, new ItemStack(ModItems.FIRE_GEMSTONE.get()));
        level.setBlock(pos, Block.AIR.defaultBlockState());
        // Without a weapon the gems drop loose in slot order, followed by the anvil item.
        assertEquals(List.of(ModItems.SHARPNESS_GEMSTONE.get(), ModItems.FIRE_GEMSTONE.get(), ModBlocks.GEMSTONE_ANVIL.get().m_5456_()),
                drops().stream().map(ItemStack::m_41720_).toList());
    }

    @Test
    void blockEntitySavesItsFiveSlotsAndANewOneReadsThem() {
        put(0, ModItems.DARK_SWORD);
        put(4, ModItems.SPEED_GEMSTONE);
        CompoundTag saved = anvil.saveWithoutMetadata();
        assertTrue(saved.m_128441_("inventory"));
        GemstoneAnvilBlockEntity loaded = ModBlockEntities.GEMSTONE_ANVIL.get().create(pos, level.m_8055_(pos));
        loaded.m_142466_(saved);
        // The saved tag keeps the slots under "inventory"; a fresh block entity loading it gets an
        // equal sword in slot 0 and the speed gem in slot 4.
        assertTrue(ItemStack.m_41728_(slot(0), loaded.getItemHandler().getStackInSlot(0)));
        assertSame(ModItems.SPEED_GEMSTONE.get(), loaded.getItemHandler().getStackInSlot(4).m_41720_());
    }

    @Test
    void screenDrawsBackgroundLabelsAndTheInsertWeaponFirstTooltip() {
        // The 178 × 175 screen is centred; top uses a height of 240, giving (240 − 175) / 2 = 32
        // with integer division, and the mouse is held at (138, 25) inside it.
        int left = (MC.m_91268_().m_85445_() - 178) / 2, top = (240 - 175) / 2;
        List<String> drawn = MC.renderFrame(left + 138, top + 25).drawn;
        assertTrue(drawn.contains("blit galdelio:textures/gui/rf.png " + left + "," + top + " 178x175"), drawn.toString());
        assertTrue(drawn.contains("text Weapon 28,8 #4a0082"));
        assertTrue(drawn.stream().noneMatch(d -> d.startsWith("text Gemstones")));
        // With no weapon that point shows the "Insert a weapon first!" tooltip and the Gemstones
        // label is hidden; once a sword is in place the label appears and the tooltip goes.
        assertTrue(drawn.contains("tooltip " + (left + 138) + "," + (top + 25) + " [Insert a weapon first! #ff5555]"), drawn.toString());
        put(0, ModItems.DARK_SWORD);
        drawn = MC.renderFrame(left + 138, top + 25).drawn;
        assertTrue(drawn.contains("text Gemstones 98,8 #3f3f3c"));
        assertTrue(drawn.stream().noneMatch(d -> d.startsWith("tooltip")));
    }

    @Test
    void menuStateMessageIsStoredInTheOpenMenuUnlessOversized() {
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new MenuStateUpdateMessage(1, "locked", true));
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new MenuStateUpdateMessage(0, "x".repeat(257), "big"));
        // State is stored under "menuId:key", here "1:locked"; the message with a 257-character
        // key is dropped.
        assertEquals(java.util.Map.of("1:locked", true), menu.getMenuState());
    }
}
