/*
 * Tests the combat effects the mod adds to the Dark Sword against a zombie placed in front of the
 * player: tag damage and speed bonuses, the fire gem, the Shadow Ring worn through Curios,
 * rewritten tooltips, the client health overlay and the Curios check on player events. Each test
 * starts a fresh game, and the hurt helper turns the zombie's lost health into the damage dealt.
 */
package pl.GaldeLio.mymod;

import static org.junit.jupiter.api.Assertions.*;
import static pl.GaldeLio.mymod.TestGame.MC;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import pl.GaldeLio.mymod.client.ClientOverlayState;
import pl.GaldeLio.mymod.setup.ModBlocks;
import pl.GaldeLio.mymod.setup.ModItems;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

class CombatTest {
    private ServerPlayer player;
    private ServerLevel level;
    private Zombie zombie;
    private ItemStack sword;

    /**
     * The zombie is placed at (0, 0, 2), where the overlay tests expect the player's crosshair to
     * land on it.
     */
    @BeforeEach
    void playerWithSwordFacingAZombie() {
        player = TestGame.start();
        level = player.m_284548_();
        zombie = new Zombie(level);
        zombie.m_6034_(0, 0, 2);
        level.m_7967_(zombie);
        sword = new ItemStack(ModItems.DARK_SWORD.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, sword);
    }

    private ICuriosItemHandler curios() { return CuriosApi.getCuriosHelper().getCuriosHandler(player).orElse(null); }

    private float hurt(float amount) {
        zombie.m_6469_(player.m_269291_().playerAttack(player), amount);
        // Returns 20 minus current health, which assumes the zombie started at 20, so tests that
        // hit more than once reset it with setHealth(20) first.
        return 20 - zombie.m_21223_();
    }

    @Test
    void swordBonusMultipliesPlayerDamageAndLeavesOtherDamageAlone() {
        sword.m_41784_().m_128350_("galdelio_damage_bonus", 0.3f);
        // A 0.3 bonus turns a 10-point player attack into 10 × 1.3 = 13, leaving 7 health; the
        // 5-point hit from the zombie's own damage source then leaves 2, so that source gets no
        // bonus.
        assertEquals(13, hurt(10), 1e-4);
        zombie.m_6469_(zombie.m_269291_().m_269425_(), 5);
        assertEquals(2, zombie.m_21223_(), 1e-4);
    }

    @Test
    void fireGemIgnitesTargetsThatAreNotBurning() {
        sword.m_41784_().m_128359_("gemstone_slot_3", "fire");
        hurt(1);
        // An unlit zombie is set burning for 80 ticks, while one already burning before the hit
        // keeps its 20 remaining ticks rather than being reset.
        assertEquals(80, zombie.getRemainingFireTicks());
        Zombie burning = new Zombie(level);
        burning.m_20254_(1);
        burning.m_6469_(player.m_269291_().playerAttack(player), 1);
        assertEquals(20, burning.getRemainingFireTicks());
    }

    @Test
    void shadowRingInTheRingSlotAddsThirtyPercentInTheDarkOrAtNight() {
        sword.m_41784_().m_128350_("galdelio_damage_bonus", 0.3f);
        // Equipping into the necklace slot is refused, and a ring forced into that slot still
        // gives only 13, so only the ring slot counts.
        assertFalse(curios().equip("necklace", new ItemStack(ModItems.SHADOW_RING.get())));
        curios().getStacksHandler("necklace").get().getStacks().setStackInSlot(0, new ItemStack(ModItems.SHADOW_RING.get()));
        assertEquals(13, hurt(10), 1e-4);
        assertTrue(curios().equip("ring", new ItemStack(ModItems.SHADOW_RING.get())));
        zombie.setHealth(20);
        assertEquals(13, hurt(10), 1e-4);
        level.world.dayTime = 14000;
        zombie.setHealth(20);
        // At day time 14000 the ring's 1.3 multiplier stacks with the tag bonus: 10 × 1.3 × 1.3 =
        // 16.9.
        assertEquals(16.9, hurt(10), 1e-4);
        level.world.dayTime = 0;
        level.setBlock(new BlockPos(0, 5, 0), ModBlocks.DARKNESS_BLOCK.get().defaultBlockState());
        // Back at day, the block light at the player decides: 9 still counts as dark and gives
        // 16.9, while 10 drops back to 13.
        level.world.blockLight.put(player.m_20183_(), 9);
        zombie.setHealth(20);
        assertEquals(16.9, hurt(10), 1e-4);
        level.world.blockLight.put(player.m_20183_(), 10);
        zombie.setHealth(20);
        assertEquals(13, hurt(10), 1e-4);
    }

    @Test
    void speedBonusGivesOneAttackSpeedModifierWhileHeld() {
        sword.m_41784_().m_128350_("galdelio_speed_bonus", 0.1f);
        AttributeInstance speed = player.m_21051_(Attributes.f_22283_);
        TestGame.tick(player, 5);
        assertEquals(1, speed.getModifiers().size());
        // A 0.1 bonus adds exactly one modifier and turns the base 4.0 into 4.0 × 1.1 = 4.4; one
        // tick with an empty hand removes it again.
        assertEquals(4.4, speed.getValue(), 1e-6);
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        TestGame.tick(player, 1);
        assertEquals(4.0, speed.getValue(), 1e-9);
    }

    private List<String> tooltip(ItemStack stack) { return stack.getTooltipLines(player).stream().map(Component::getString).toList(); }

    @Test
    void socketedSwordTooltipRewritesStatsAndListsGems() {
        CompoundTag tag = sword.m_41784_();
        tag.m_128359_("gemstone_slot_1", "sharpness");
        tag.m_128359_("gemstone_slot_2", "sharpness");
        tag.m_128359_("gemstone_slot_3", "speed");
        tag.m_128359_("gemstone_slot_4", "fire");
        // Two sharpness gems at 15% each give +30%, so 24 × 1.3 = 31.2 damage, and one speed gem
        // gives 2 × 1.1 = 2.2 speed; the gem list and effect lines follow the stats.
        assertEquals(List.of("Dark Sword", " 31.2 Attack Damage", " 2.2 Attack Speed", "", "Gemstones:", "Slot 1: Sharpness Gemstone",
                "Slot 2: Sharpness Gemstone", "Slot 3: Speed Gemstone", "Slot 4: Fire Gemstone", "+30% Damage", "+10% Attack Speed",
                "Ignites targets on hit"), tooltip(sword));
    }

    @Test
    void plainSwordGemAndDaggerTooltipsKeepTheirOwnLines() {
        assertEquals(List.of("Dark Sword", " 24 Attack Damage", " 2 Attack Speed"), tooltip(new ItemStack(ModItems.DARK_SWORD.get())));
        assertEquals(List.of("Fire Gemstone", "Sets targets on fire on hit"), tooltip(new ItemStack(ModItems.FIRE_GEMSTONE.get())));
        assertEquals(List.of("Throwing Dagger", "Quick throw: 2.5 damage", "Hold 1 s for a full charge: 4.0 damage", "On hit: Slowness and Bleeding for 2 s"),
                tooltip(new ItemStack(ModItems.THROWN_DAGGER.get())));
    }

    private List<String> overlayText() {
        // The client ticks once before the frame so the crosshair target is current; only drawn
        // entries starting with "text " are kept.
        MC.tick();
        return MC.renderFrame(0, 0).drawn.stream().filter(d -> d.startsWith("text ")).toList();
    }

    @Test
    void healthOverlayShowsTargetHealthAndPredictedDamage() {
        CompoundTag enchantment = new CompoundTag();
        enchantment.m_128359_("id", "minecraft:sharpness");
        enchantment.putInt("lvl", 1);
        ListTag enchantments = new ListTag();
        enchantments.add(enchantment);
        sword.m_41784_().m_128350_("galdelio_damage_bonus", 0.2f);
        assertEquals(List.of(), overlayText());
        ClientOverlayState.setEnabled(true);
        List<String> text = overlayText();
        assertTrue(text.get(0).startsWith("text Zombie  20.0/20.0 HP "), text.toString());
        // Predicted damage is (base + enchantment) × (1 + tag bonus): (24 + 0) × 1.2 = 28.80.
        assertTrue(text.get(1).startsWith("text DMG: 28.80 (base 24.00 + ench 0.00) * (1+NBT 20%) "), text.toString());
        sword.m_41783_().m_128365_("Enchantments", enchantments);
        curios().equip("ring", new ItemStack(ModItems.SHADOW_RING.get()));
        level.world.dayTime = 14000;
        assertTrue(overlayText().get(1).startsWith("text DMG: 39.00 (base 24.00 + ench 1.00) * (1+NBT 20%) * 1.3x Ring "));
    }

    @Test
    void healthOverlayDrawsNothingWithGuiHiddenAScreenOpenOrANonLivingTarget() {
        ClientOverlayState.setEnabled(true);
        MC.f_91066_.f_92062_ = true;
        // With the GUI hidden nothing is drawn; then the zombie is removed and an item entity
        // takes the crosshair, and a non-living target also draws nothing.
        assertEquals(List.of(), overlayText());
        MC.f_91066_.f_92062_ = false;
        zombie.m_146870_();
        ItemEntity item = new ItemEntity(level, 0, 1.5, 2, new ItemStack(ModItems.DARKNESS_SHARD.get()));
        level.m_7967_(item);
        assertEquals(List.of(), overlayText());
        assertSame(item, ((net.minecraft.world.phys.EntityHitResult) MC.f_91077_).m_82443_());
        level.setBlock(new BlockPos(5, 0, 5), ModBlocks.GEMSTONE_ANVIL.get().defaultBlockState());
        BlockState anvil = level.m_8055_(new BlockPos(5, 0, 5));
        anvil.m_60734_().m_6227_(anvil, level, new BlockPos(5, 0, 5), player, InteractionHand.MAIN_HAND, null);
        item.m_146870_();
        level.m_7967_(zombie = new Zombie(level));
        zombie.m_6034_(0, 0, 2);
        MC.tick();
        // The new zombie is in the crosshair, but the anvil screen opened above is still showing,
        // so no zombie line may be drawn.
        assertSame(zombie, ((net.minecraft.world.phys.EntityHitResult) MC.f_91077_).m_82443_());
        assertTrue(MC.renderFrame(0, 0).drawn.stream().noneMatch(d -> d.startsWith("text Zombie")));
    }

    @Test
    void curiosSlotCheckRunsOnJoinRespawnAndDimensionChange() {
        assertNotNull(curios());
        player.m_20194_().respawn(player);
        player.m_20194_().changeDimension(player, "the_nether");
        assertEquals("the_nether", player.m_9236_().m_46472_().m_135782_().path());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        player.m_146870_();
        // Once the player is removed the Curios handler is absent, and the last login event must
        // be handled with no handler present.
        assertNull(curios());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }
}
