/*
 * A charge-up wand. Holding use widens its targeting range with the ticks held, and releasing
 * applies four timed effects to the living entity found in front of the player. During the hold,
 * m_5929_ draws tip particles and a marker over the current target on the client, plays charging
 * sounds and particles on the server, and stores each sighting in LAST_TARGET on both sides. On
 * release, findTargetWithRetention tries a fresh search and otherwise falls back to a sighting no
 * older than RETENTION_TICKS. A client-side charging sound loop is started in m_7203_ and stopped
 * on release or from m_6883_.
 */
package pl.GaldeLio.mymod.item;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

import pl.GaldeLio.mymod.client.ClientSoundHooks;
import pl.GaldeLio.mymod.setup.ModSounds;

public class WitherWand extends Item {
    private static final int MAX_CHARGE_TICKS = 40; // 2.0s max
    /**
     * Charge is the ticks held clamped to 0..40, and range is max(MIN_RANGE, MAX_RANGE × charge /
     * 40). So 10 ticks or fewer give 4, 20 give 8, and 40 or more give 16.
     */
    private static final double MIN_RANGE = 4.0;
    private static final double MAX_RANGE = 16.0;

    /** Trzymanie ostatnio namierzonego celu (żeby raycast mógł chwilowo „zgubić” cel) */
    private static final long RETENTION_TICKS = 20; // 20t = 1.0s
    /**
     * Keyed by player UUID. It holds the last target the highlight search found and the game time
     * it was seen. Written on both sides in m_5929_, every 4th tick, so the server's release can read
     * it; synchronized, as an integrated server shares it with the client.
     */
    private static final Map<UUID, TargetMemory> LAST_TARGET = Collections.synchronizedMap(new WeakHashMap<>());

    /**
     * One remembered sighting: the entity's numeric id and the game time it was seen, checked
     * against RETENTION_TICKS on release.
     */
    private static class TargetMemory {
        public final int entityId;
        public final long seenGameTime;
        TargetMemory(int entityId, long seenGameTime) {
            this.entityId = entityId; this.seenGameTime = seenGameTime;
        }
    }

    public WitherWand() {
        super(new Properties().m_41487_(1).m_41503_(256));
    }

    /**
     * On the client, whenever the holder is not using this exact stack (a reference comparison),
     * asks ClientSoundHooks to stop the charging loop. This check does not depend on m_5551_
     * having run.
     */
    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        super.m_6883_(stack, level, entity, slotId, isSelected);
        if (level.f_46443_ && entity instanceof Player p) {
            boolean activelyUsing = p.m_6117_() && p.m_21211_() == stack;
            if (!activelyUsing) {
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                        () -> () -> ClientSoundHooks.ensureStopped(p));
            }
        }
    }

    @Override public UseAnim m_6164_(ItemStack stack) { return UseAnim.BOW; }
    @Override public int m_8105_(ItemStack stack) { return 72000; }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        player.m_6672_(hand);

        // The charging loop exists only on the client. It is stopped again in m_5551_ or by the
        // check in m_6883_.
        if (level.f_46443_) {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                    () -> () -> ClientSoundHooks.startChargingLoop(player, 0.7f));
        }
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) {
        if (!(entity instanceof Player player)) return;

        // Ticks held so far, 72000 minus the remaining count. The modulo tests below use it: tip
        // particles every 2 ticks, targeting every 4, server sound every 6.
        int usedTicks = this.m_8105_(stack) - remainingUseDuration;

        if (level.f_46443_) {
            // KLIENT
            Vec3 eye = player.m_146892_();
            Vec3 look = player.m_20154_().m_82541_();

            Vec3 up = new Vec3(0, 1, 0);
            Vec3 right = look.m_82537_(up).m_82541_();
            // The sign puts the tip 0.30 toward the held arm. Together with 0.48 forward and 0.13
            // down from the eye, this places the particles near the wand's end.
            double side = (player.m_5737_() == HumanoidArm.RIGHT) ? 1.0 : -1.0;
            Vec3 tip = eye.m_82549_(look.m_82490_(0.48))
                          .m_82549_(right.m_82490_(0.30 * side))
                          .m_82520_(0, -0.13, 0);

            // Tip particles
            if (usedTicks % 2 == 0) {
                double s = 0.005;
                level.m_7106_(ParticleTypes.f_123809_,
                        tip.f_82479_, tip.f_82480_, tip.f_82481_,
                        (level.f_46441_.m_188500_() - 0.5) * s, 0.01, (level.f_46441_.m_188500_() - 0.5) * s);

                if (usedTicks % 4 == 0) {
                    level.m_7106_(ParticleTypes.f_175834_,
                            tip.f_82479_, tip.f_82480_, tip.f_82481_, 0, 0.01, 0);
                }
            }

            // Highlight target with particles
            if (usedTicks % 4 == 0) {
                // Same charge-to-range formula as the release, so the marker shows what a release
                // at this tick would reach.
                int charge = Math.min(MAX_CHARGE_TICKS, Math.max(0, usedTicks));
                double p = charge / (double) MAX_CHARGE_TICKS;
                double range = Math.max(MIN_RANGE, MAX_RANGE * p);
                LivingEntity aim = findTargetInFront(level, player, range);
                if (aim != null) {
                    Vec3 pos = aim.m_20182_().m_82520_(0, aim.m_20206_() + 0.5, 0);
                    level.m_7106_(ParticleTypes.f_123810_, pos.f_82479_, pos.f_82480_, pos.f_82481_, 0, 0, 0);
                    // Overwrites any earlier entry for this player, so only the latest sighting
                    // and its game time are kept.
                    LAST_TARGET.put(player.m_20148_(),
                            new TargetMemory(aim.m_19879_(), level.m_46467_()));
                }
            }
        } else if (player.m_6117_() && player.m_21211_() == stack) {
            // SERVER: casting ticks every 6
            if (usedTicks % 6 == 0) {
                // Plays at ticks 0, 6, 12 and so on, and only while this same stack is still in
                // use.
                level.m_6263_(player,
                        player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        ModSounds.SPELL_CHARGING_SOFT.get(), SoundSource.PLAYERS,
                        0.25f, 1.0f);
            }

            // Server casting particles
            if (level instanceof ServerLevel server && usedTicks % 4 == 0) {
                Vec3 handPos = player.m_20182_().m_82520_(0, player.m_20192_() * 0.6, 0);
                server.m_8767_(ParticleTypes.f_123809_,
                        handPos.f_82479_, handPos.f_82480_, handPos.f_82481_,
                        2, 0.05, 0.05, 0.05, 0.0);
                int charge = Math.min(MAX_CHARGE_TICKS, Math.max(0, usedTicks));
                // The server records its own sightings with the same range formula written inline,
                // so a release on the server can fall back to them.
                LivingEntity aim = findTargetInFront(level, player, Math.max(MIN_RANGE, MAX_RANGE * charge / (double) MAX_CHARGE_TICKS));
                if (aim != null) LAST_TARGET.put(player.m_20148_(), new TargetMemory(aim.m_19879_(), level.m_46467_()));
            }
        }
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int remainingUseDuration) {
        if (!(entity instanceof Player player)) return;

        int usedTicks = this.m_8105_(stack) - remainingUseDuration;
        // Recomputed from the final tick count exactly as in m_5929_, so a release before 10 ticks
        // still gets range 4.
        int charge = Math.min(MAX_CHARGE_TICKS, Math.max(0, usedTicks));
        double p = charge / (double) MAX_CHARGE_TICKS;
        double range = Math.max(MIN_RANGE, MAX_RANGE * p);

        if (level.f_46443_) {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                    () -> () -> ClientSoundHooks.stopChargingLoop(player));
        }

        LivingEntity target = findTargetWithRetention(level, player, range);

        // Effects, stack damage, sounds, particles and the 20-tick cooldown all happen on the
        // server and only when a target was found. Otherwise the server plays FAILED_SPELL and
        // sets no cooldown.
        if (!level.f_46443_ && target != null) {
            // 6s wither (Amplifier 1 = Level II)
            target.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 120, 1, false, true));
            // 0.5s blindness
            target.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 10, 0, false, true));
            // slowness/weakness
            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20, 6, false, true));
            // Both of these last 20 ticks, at amplifiers 6 and 5.
            target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 20, 5, false, true));

            if (target instanceof Mob m) {
                m.m_21573_().m_26573_();
            }
            Vec3 vel = target.m_20184_();
            // Keeps only the vertical speed, so the target stops moving sideways but still rises
            // or falls.
            target.m_20334_(0, vel.f_82480_, 0);

            if (!level.f_46443_) {
                // The stack loses 1 through m_41622_ only on a cast that found a target, and a
                // miss costs nothing.
                stack.m_41622_(1, player, pl -> pl.m_21190_(player.m_7655_()));
            }
            level.m_6263_(null,
                    target.m_20185_(), target.m_20186_(), target.m_20189_(),
                    SoundEvents.f_12561_, SoundSource.PLAYERS, 0.9f, 1.2f);
            spawnHitParticles(level, target.m_20182_().m_82520_(0, target.m_20206_() * 0.6, 0));

            // 1s cooldown
            player.m_36335_().m_41524_(this, 20);
        } else if (!level.f_46443_) {
            level.m_6263_(null,
                    player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    ModSounds.FAILED_SPELL.get(), SoundSource.PLAYERS, 0.9f, 1.0f);
        }
    }

    // ===================== TARGET LOGIC (raycast → box fallback → retention) =====================

    private static LivingEntity findTargetInFront(Level level, Player player, double range) {
        // Two-stage search for a living entity other than the caster along the look ray, up to
        // range blocks from a start 0.1 ahead of the eye. Returns null when neither stage finds
        // one.
        Vec3 start = player.m_146892_(); // eye position
        Vec3 look = player.m_20154_().m_82541_();
        // small forward offset to avoid self-hit
        start = start.m_82549_(look.m_82490_(0.1));
        Vec3 end = start.m_82549_(look.m_82490_(range));

        // 1) Try precise entity raycast with inflated boxes
        AABB rayBox = new AABB(start, end).m_82400_(1.0);
        // Considers only entities inside the segment's box grown by 1.0 on every side, and keeps
        // alive living entities other than the caster.
        EntityHitResult ehr = ProjectileUtil.m_150175_(
                level, player, start, end, rayBox,
                e -> e instanceof LivingEntity l && (e != player && l.m_6084_()),
                0.3f
        );
        if (ehr != null && ehr.m_82443_() instanceof LivingEntity hit) {
            return hit;
        }

        // 2) Fallback: look for nearest entity within same box and a generous ray tolerance
        AABB box = new AABB(start, end).m_82400_(1.0);
        // Same box and filter as the raycast, but each candidate is judged by its centre at half
        // its height rather than by its hit box.
        List<LivingEntity> candidates =
                level.m_6443_(LivingEntity.class, box, e -> e != player && e.m_6084_());

        LivingEntity best = null;
        double bestScore = Double.MAX_VALUE; // score = along + off*10
        for (LivingEntity e : candidates) {
            Vec3 center = e.m_20182_().m_82520_(0, e.m_20206_() * 0.5, 0);
            Vec3 to = center.m_82546_(start);
            double dist = to.m_82553_();
            // The straight-line distance from the start to the centre must not exceed range, even
            // though the box reaches 1 block further.
            if (dist > range) continue;

            // Floored at 0.001, so a centre level with or behind the start still gets a small
            // positive score.
            double along = Math.max(0.001, to.m_82526_(look));
            double off = distancePointToRay(center, start, look);

            // be generous: allow off up to ~0.5 blocks
            if (off > 0.5) continue;

            // Being off the ray weighs ten times as much as distance along it. Along 3 with off
            // 0.45 scores 7.5 and beats along 8 with off 0.1 at 9.0, and a tie keeps the earlier
            // candidate.
            double score = along + off * 10.0;
            if (score < bestScore) {
                bestScore = score;
                best = e;
            }
        }

        return best; // may be null
    }

    /**
     * Fresh search first. Otherwise returns the remembered target if it was seen at most 20 ticks
     * ago, still resolves by id, is alive, and is within range + 0.5 of the player. Example: with
     * range 8, a target last seen 20 ticks ago at 8.3 blocks is accepted, but one seen 21 ticks
     * ago is not.
     */
    private static LivingEntity findTargetWithRetention(Level level, Player player, double range) {
        LivingEntity direct = findTargetInFront(level, player, range);
        if (direct != null) return direct;

        // The entry is not removed after reading, so a later release inside the window can use it
        // again.
        TargetMemory mem = LAST_TARGET.get(player.m_20148_());
        if (mem == null) return null;
        if (level.m_46467_() - mem.seenGameTime > RETENTION_TICKS) return null;

        Entity e = (level instanceof ServerLevel server)
                ? server.m_6815_(mem.entityId)
                : level.m_6815_(mem.entityId);
        if (e instanceof LivingEntity l && l.m_6084_() && l.m_20270_(player) <= range + 0.5) {
            return l;
        }
        return null;
    }

    /**
     * Distance to a ray, not a line: a point behind the start measures to the start itself. With
     * the start at the origin and direction (0,0,1), the point (0,1,3) gives 1 and (0,1,-2) gives
     * about 2.24.
     */
    private static double distancePointToRay(Vec3 point, Vec3 rayStart, Vec3 rayDirNorm) {
        Vec3 w = point.m_82546_(rayStart);
        double proj = w.m_82526_(rayDirNorm);
        Vec3 closest = (proj < 0) ? rayStart : rayStart.m_82549_(rayDirNorm.m_82490_(proj));
        return point.m_82554_(closest);
    }

    /**
     * Server only. Sends 20 rounds of two particle types at pos, the first with no spread and the
     * second with a random spread where x and z are centred on zero and y is not.
     */
    private static void spawnHitParticles(Level level, Vec3 pos) {
        if (level.f_46443_) return;
        for (int i = 0; i < 20; i++) {
            double sx = (level.f_46441_.m_188500_() - 0.5) * 0.2;
            double sy = (level.f_46441_.m_188500_()) * 0.2;
            double sz = (level.f_46441_.m_188500_() - 0.5) * 0.2;
            ((ServerLevel) level).m_8767_(ParticleTypes.f_123762_,
                    pos.f_82479_, pos.f_82480_, pos.f_82481_, 1, 0, 0, 0, 0);
            ((ServerLevel) level).m_8767_(ParticleTypes.f_123765_,
                    pos.f_82479_, pos.f_82480_, pos.f_82481_, 1, sx, sy, sz, 0.01);
        }
    }

    private static Vec3 approximateMainHandPos(Player player) {
        Vec3 base = player.m_146892_().m_82549_(player.m_20154_().m_82490_(0.6));
        double side = (player.m_5737_() == HumanoidArm.RIGHT) ? 1.0 : -1.0;
        Vec3 right = player.m_20154_().m_82537_(new Vec3(0, 1, 0)).m_82541_();
        return base.m_82549_(right.m_82490_(0.25 * side)).m_82520_(0, -0.35, 0);
    }
}
