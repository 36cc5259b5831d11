/*
 * Exercises the dark sword, wither wand, thrown dagger, bleeding effect and dagger renderers in a
 * world from TestGame.start(). zombieAhead runs before each test: it restarts the world and spawns
 * a zombie at z 10, which tests then move, remove or add to. Item use is driven as a player would
 * drive it: hold fills the main hand, MC.useItem starts using, TestGame.tick advances the game and
 * MC.releaseUsingItem ends the use, and useFor wraps these three. Outcomes are read from each
 * Level's recorded sounds and particles, from entity effects, health and motion, from stack
 * counts, damage and cooldowns, and from recorded vertices and pose matrices.
 */
package pl.GaldeLio.mymod;

import static org.junit.jupiter.api.Assertions.*;
import static pl.GaldeLio.mymod.TestGame.MC;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import org.joml.Matrix4f;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import pl.GaldeLio.mymod.client.ChargingLoopSound;
import pl.GaldeLio.mymod.client.render.DaggerItemRenderer;
import pl.GaldeLio.mymod.entity.DaggerProjectile;
import pl.GaldeLio.mymod.setup.ModBlocks;
import pl.GaldeLio.mymod.setup.ModEffects;
import pl.GaldeLio.mymod.setup.ModItems;
import pl.GaldeLio.mymod.setup.ModSounds;

class WeaponsTest {
    private ServerPlayer player;
    private ServerLevel level;
    private Zombie zombie;

    @BeforeEach
    void zombieAhead() {
        player = TestGame.start();
        level = player.m_284548_();
        zombie = new Zombie(level);
        zombie.m_6034_(0, 0, 10);
        level.m_7967_(zombie);
    }

    /**
     * Returns the very stack it placed, so a test can check that stack's count or damage after
     * use.
     */
    private ItemStack hold(ItemStack stack) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    /**
     * The ticks between starting and releasing are the charge length; for the dagger, a 10-tick
     * charge throws at speed 1.65 and a 20-tick charge at 2.0.
     */
    private void useFor(int ticks) {
        MC.useItem(InteractionHand.MAIN_HAND);
        TestGame.tick(player, ticks);
        MC.releaseUsingItem();
    }

    /**
     * Counts sounds in one level only; level and MC.f_91073_ keep separate records, so each check
     * names the side it reads.
     */
    private long sounds(Level in, Object sound) { return in.sounds.stream().filter(s -> s.sound().equals(sound)).count(); }

    private long particles(Level in, Object type) { return in.particles.stream().filter(p -> p.type().equals(type)).count(); }

    @Test
    void darkSwordDrawsASlashOnServerHitsOnly() {
        hold(new ItemStack(ModItems.DARK_SWORD.get()));
        player.attack(zombie);
        // The slash must emit 59 to 61 particle entries, allowing one either way; on failure the
        // whole list is printed.
        assertTrue(level.particles.size() >= 59 && level.particles.size() <= 61, level.particles.toString());
        assertTrue(level.particles.stream().allMatch(p -> p.count() == 2 && p.type() == ParticleTypes.f_123765_));
        assertEquals(1, player.m_21205_().getDamageValue());
        // A hit whose attacker is in MC.f_91073_ must add nothing: level stays within 61 entries
        // and MC.f_91073_ records none.
        ModItems.DARK_SWORD.get().m_7579_(player.m_21205_(), zombie, new Zombie(MC.f_91073_));
        assertTrue(level.particles.size() <= 61 && MC.f_91073_.particles.isEmpty());
    }

    @Test
    void witherWandChargesWithSoundsParticlesAndOneFadingLoop() {
        hold(new ItemStack(ModItems.WITHER_WAND.get()));
        zombie.m_6034_(0, 0, 3);
        MC.useItem(InteractionHand.MAIN_HAND);
        TestGame.tick(player, 12);
        // Using the wand again in the middle of a charge must not start a second loop sound;
        // playing is expected to hold exactly one.
        MC.useItem(InteractionHand.MAIN_HAND);
        assertEquals(2, sounds(level, ModSounds.SPELL_CHARGING_SOFT.get()));
        assertEquals(3, particles(level, ParticleTypes.f_123809_));
        assertEquals(6, particles(MC.f_91073_, ParticleTypes.f_123809_));
        assertEquals(3, particles(MC.f_91073_, ParticleTypes.f_123810_));
        List<?> loops = MC.m_91106_().playing;
        assertEquals(1, loops.size());
        ChargingLoopSound loop = (ChargingLoopSound) loops.get(0);
        assertEquals(0.7f, loop.getVolume());
        // After release the loop fades from 0.7 to 0.2 in one tick, then is stopped and removed
        // from playing on the next tick.
        MC.releaseUsingItem();
        TestGame.tick(player, 1);
        assertEquals(0.2f, loop.getVolume(), 1e-6);
        TestGame.tick(player, 1);
        assertTrue(loop.isStopped());
        assertTrue(MC.m_91106_().playing.isEmpty());
    }

    @Test
    void witherWandLoopStopsWhenTheWandIsNoLongerUsed() {
        hold(new ItemStack(ModItems.WITHER_WAND.get()));
        MC.useItem(InteractionHand.MAIN_HAND);
        TestGame.tick(player, 2);
        // Here the use ends because the selected slot changes, not because of a release, and the
        // loop must still be gone within four ticks.
        player.getInventory().selected = 1;
        TestGame.tick(player, 4);
        assertFalse(player.m_6117_());
        assertTrue(MC.m_91106_().playing.isEmpty());
    }

    @Test
    void witherWandReleasedOnATargetAppliesEffectsAndCosts() {
        ItemStack wand = hold(new ItemStack(ModItems.WITHER_WAND.get()));
        zombie.m_20334_(1, 0.5, 1);
        zombie.m_21573_().target = new Vec3(5, 0, 5);
        useFor(40);
        assertEquals(1, zombie.getEffect(MobEffects.f_19615_).getAmplifier());
        assertEquals(120, zombie.getEffect(MobEffects.f_19615_).getDuration());
        assertEquals(10, zombie.getEffect(MobEffects.f_19610_).getDuration());
        assertEquals(6, zombie.getEffect(MobEffects.f_19597_).getAmplifier());
        assertEquals(5, zombie.getEffect(MobEffects.f_19613_).getAmplifier());
        assertEquals(0.5, zombie.m_20184_().f_82480_);
        assertEquals(0, zombie.m_20184_().f_82479_);
        assertNull(zombie.m_21573_().target);
        assertEquals(1, wand.getDamageValue());
        assertEquals(1, sounds(level, SoundEvents.f_12561_));
        // Only the total of the two particle types is fixed at 40; how they split between the two
        // is not checked.
        assertEquals(40, particles(level, ParticleTypes.f_123762_) + particles(level, ParticleTypes.f_123765_));
        assertEquals(20, player.m_36335_().getRemaining(wand.m_41720_()));
    }

    @Test
    void witherWandShortChargeMissesFarTargetsButUsesARememberedOne() {
        ItemStack wand = hold(new ItemStack(ModItems.WITHER_WAND.get()));
        useFor(10);
        assertEquals(1, sounds(level, ModSounds.FAILED_SPELL.get()));
        assertNull(zombie.getEffect(MobEffects.f_19615_));
        assertEquals(0, wand.getDamageValue());
        assertEquals(0, player.m_36335_().getRemaining(wand.m_41720_()));
        zombie.m_6034_(0, 0, 3);
        MC.useItem(InteractionHand.MAIN_HAND);
        TestGame.tick(player, 10);
        // The same 10-tick charge that missed at z 10 now hits at z 3, even though the zombie is
        // moved to (3, 0, 3) before release, so the target found while charging is kept.
        zombie.m_6034_(3, 0, 3);
        MC.releaseUsingItem();
        assertNotNull(zombie.getEffect(MobEffects.f_19615_));
        Zombie other = new Zombie(level);
        other.m_6034_(0, 0, 3);
        level.m_7967_(other);
        // This cast calls the item's m_7203_ and m_5551_ directly and ticks only the server; the
        // new zombie is moved before release and must still be hit.
        wand.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
        for (int i = 0; i < 10; i++) player.m_20194_().tick();
        other.m_6034_(-3, 0, 3);
        wand.m_41720_().m_5551_(wand, level, player, player.getUseItemRemainingTicks());
        assertNotNull(other.getEffect(MobEffects.f_19615_));
    }

    private DaggerProjectile thrownDagger() {
        // Gives the first projectile in entity order, or null when none is left, which is how the
        // tests see that a dagger hit something or broke.
        return (DaggerProjectile) level.entities().stream().filter(e -> e instanceof DaggerProjectile).findFirst().orElse(null);
    }

    @Test
    void daggerThrowSpawnsASpinningProjectileAndUsesTheStack() {
        ItemStack daggers = hold(new ItemStack(ModItems.THROWN_DAGGER.get(), 5));
        zombie.m_146870_();
        useFor(10);
        DaggerProjectile dagger = thrownDagger();
        assertEquals(player.m_20188_() - 0.1, dagger.m_20186_(), 1e-6);
        assertEquals(1.65, dagger.m_20184_().m_82553_(), 1e-6);
        assertEquals(4, daggers.getCount());
        assertEquals(6, player.m_36335_().getRemaining(daggers.m_41720_()));
        assertEquals(1, sounds(level, SoundEvents.f_12520_));
        TestGame.tick(player, 2);
        assertEquals(40, dagger.m_146908_());
        assertEquals(20, dagger.m_146909_());
        // The expected z after two ticks is 1.65 + 1.65 × 0.99 = 3.2835, with the second step 0.99
        // times the first.
        assertEquals(1.65 + 1.65 * 0.99, dagger.m_20189_(), 1e-6);
        player.m_150110_().f_35937_ = true;
        // These four ticks plus the two above make six since the throw, which is the cooldown
        // measured after it, so the next throw can start.
        TestGame.tick(player, 4);
        useFor(10);
        // With m_150110_().f_35937_ set, the second throw leaves the count at 4 but still adds a
        // projectile.
        assertEquals(4, daggers.getCount());
        assertEquals(2, level.entities().stream().filter(e -> e instanceof DaggerProjectile).count());
    }

    @Test
    void daggerHitsTheZombieInItsPathAndBreaksOnBlocks() {
        hold(new ItemStack(ModItems.THROWN_DAGGER.get(), 2));
        zombie.m_6034_(0, 0, 5);
        useFor(10);
        TestGame.tick(player, 2);
        // After two ticks the dagger is near z 3.28, still short of the zombie at z 5; the third
        // tick brings the hit and removes the dagger.
        assertNotNull(thrownDagger());
        TestGame.tick(player, 1);
        assertNull(thrownDagger());
        assertEquals(16.75, zombie.m_21223_(), 1e-4);
        assertEquals(40, zombie.getEffect(ModEffects.BLEEDING.get()).getDuration());
        assertNotNull(zombie.getEffect(MobEffects.f_19597_));
        zombie.m_146870_();
        level.setBlock(new BlockPos(0, 1, 2), ModBlocks.DARKNESS_BLOCK.get().defaultBlockState());
        // Two, one and three ticks make six since the first throw, the cooldown seen in the
        // previous test, so a new use can start.
        TestGame.tick(player, 3);
        MC.useItem(InteractionHand.MAIN_HAND);
        TestGame.tick(player, 20);
        MC.releaseUsingItem();
        assertEquals(2.0, thrownDagger().m_20184_().m_82553_(), 1e-6);
        TestGame.tick(player, 3);
        // With the zombie removed and only the block at (0, 1, 2) added, the faster dagger must
        // vanish within three ticks.
        assertNull(thrownDagger());
    }

    @Test
    void bleedingHurtsOnePlusAmplifierEveryTwentyTicks() {
        zombie.m_7292_(new MobEffectInstance(ModEffects.BLEEDING.get(), 40, 0));
        // 45 ticks outlast the 40-tick effect, so all of its damage has been dealt before health
        // is read.
        TestGame.tick(player, 45);
        assertEquals(18, zombie.m_21223_());
        Zombie other = new Zombie(level);
        level.m_7967_(other);
        other.m_7292_(new MobEffectInstance(ModEffects.BLEEDING.get(), 40, 2));
        TestGame.tick(player, 45);
        assertEquals(14, other.m_21223_());
    }

    /**
     * Indices 3 and 4 are where the test BufferBuilder keeps each vertex's u and v.
     */
    private static float[] uvOf(BufferBuilder b, int i) { return new float[] {b.vertices.get(i)[3], b.vertices.get(i)[4]}; }

    @Test
    void daggerRenderersDrawTheirQuads() {
        ItemStack dagger = new ItemStack(ModItems.THROWN_DAGGER.get());
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        DaggerItemRenderer renderer = (DaggerItemRenderer) dagger.m_41720_().getClientExtensions().getCustomRenderer();
        renderer.m_108829_(dagger, ItemDisplayContext.GUI, new PoseStack(), buffers, 0, 0);
        assertEquals(4, buffers.buffers.get(RenderType.m_110458_(new ResourceLocation("galdelio", "textures/item/thrown_dagger.png"))).vertices.size());

        Entity projectile = new DaggerProjectile(level, player, dagger, 3);
        buffers = new MultiBufferSource.BufferSource();
        MC.getEntityRenderDispatcher().getRenderer(projectile).m_7392_(projectile, 0, 0, new PoseStack(), buffers, 0);
        BufferBuilder atlas = buffers.buffers.get(RenderType.m_110458_(TextureAtlas.f_118259_));
        // Eight vertices, two quads, land on the TextureAtlas.f_118259_ buffer; index 0 opens the
        // first quad and index 6 is the third vertex of the second quad, and each is checked
        // against the sprite's own coordinates.
        assertEquals(8, atlas.vertices.size());
        TextureAtlasSprite sprite = MC.m_91258_(TextureAtlas.f_118259_).apply(new ResourceLocation("galdelio", "item/thrown_dagger"));
        assertArrayEquals(new float[] {sprite.m_118409_(), sprite.m_118412_()}, uvOf(atlas, 0));
        assertArrayEquals(new float[] {sprite.m_118410_(), sprite.m_118411_()}, uvOf(atlas, 6));
    }

    @Test
    void firstPersonHandMovesOnlyWhileTheDaggerIsCharged() {
        hold(new ItemStack(ModItems.THROWN_DAGGER.get()));
        // A new JOML Matrix4f is the identity, so the hand must be unmoved while nothing is being
        // used.
        assertTrue(MC.renderHand(InteractionHand.MAIN_HAND).m_85850_().m_252922_().equals(new Matrix4f()));
        MC.useItem(InteractionHand.MAIN_HAND);
        Matrix4f pose = MC.renderHand(InteractionHand.MAIN_HAND).m_85850_().m_252922_();
        // m30, m31 and m32 are JOML's translation column; starting a use, with no ticks passed,
        // already moves the hand.
        assertEquals(0.035f, pose.m30(), 1e-6);
        assertEquals(-0.18f, pose.m31(), 1e-6);
        assertEquals(-0.02f, pose.m32(), 1e-6);
        assertNotEquals(1f, pose.m11(), 1e-3);
        assertTrue(MC.renderHand(InteractionHand.OFF_HAND).m_85850_().m_252922_().equals(new Matrix4f()));
    }
}
