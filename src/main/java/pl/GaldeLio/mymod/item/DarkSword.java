package pl.GaldeLio.mymod.item;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.phys.Vec3;

/**
 * Every hit also draws a diagonal particle slash between attacker and target.
 */
public class DarkSword extends SwordItem {

    public DarkSword() {
        super(Tiers.NETHERITE, 19, -2.0f, new Properties().m_41487_(1));
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // The slash is drawn on every hit, before the default hit handling runs.
        spawnVerticalInkSlash(attacker, target);
        return super.m_7579_(stack, target, attacker);
    }

    private void spawnVerticalInkSlash(LivingEntity attacker, LivingEntity target) {
        // The client returns early, because the ServerLevel cast below needs the server side.
        if (attacker.m_9236_().f_46443_) return;

        ServerLevel level = (ServerLevel) attacker.m_9236_();

        Vec3 attackerPos = attacker.m_146892_(); // Use eye position
        Vec3 targetPos = target.m_20182_().m_82520_(0, target.m_20206_() * 0.5, 0); // Center of target

        // Direction from attacker towards target
        Vec3 direction = targetPos.m_82546_(attackerPos).m_82541_();

        // Calculate distance based on target size
        float targetWidth = target.m_20205_();
        double distanceFromTarget = targetWidth * 0.4; // 40% of target width
        // E.g. width 0.6 gives 0.24, which is raised to 0.3; width 3.0 gives 1.2, which is cut to
        // 1.0.
        distanceFromTarget = Math.max(0.3, Math.min(1.0, distanceFromTarget)); // Clamp between 0.3-1.0 blocks

        // Position slash between attacker and target, closer to target
        Vec3 base = targetPos.m_82546_(direction.m_82490_(distanceFromTarget));

        // Get player's look direction for consistent slash orientation
        Vec3 lookDir = attacker.m_20154_();

        // Calculate slash orientation relative to player's view
        Vec3 upVector = new Vec3(0, 1, 0); // World up
        Vec3 rightVector = lookDir.m_82537_(upVector).m_82541_(); // Right relative to player
        Vec3 adjustedUpVector = rightVector.m_82537_(lookDir).m_82541_(); // Up relative to player

        double slashLength = 6.0;
        double step = 0.1;

        // t runs from -3 to 3 in 0.1 steps, about 60 points of 2 particles each. Offsets go from
        // 1.5 left and 0.9 up to 1.5 right and 0.9 down, a diagonal as seen from the attacker.
        for (double t = -slashLength / 2; t <= slashLength / 2; t += step) {
            // Diagonal offsets along the slash
            double rightOffset = t * 0.5;
            double upOffset = -t * 0.3;

            Vec3 offsetPos = base
                .m_82549_(rightVector.m_82490_(rightOffset))
                .m_82549_(adjustedUpVector.m_82490_(upOffset));

            double spread = 0.04;

            level.m_8767_(
                ParticleTypes.f_123765_,
                offsetPos.f_82479_, offsetPos.f_82480_, offsetPos.f_82481_,
                2, // particle count
                spread, 0, spread,
                0.01 // speed
            );
        }
    }
}
