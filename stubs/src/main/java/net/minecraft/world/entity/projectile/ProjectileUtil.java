// Stand-in for Minecraft's ProjectileUtil: the nearest entity along a segment.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class ProjectileUtil {
    public static EntityHitResult m_150175_(Level level, Entity self, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter, float inflate) {
        EntityHitResult best = null;
        for (Entity e : level.m_6443_(Entity.class, box, e -> e != self && filter.test(e))) {
            Optional<Vec3> hit = e.getBoundingBox().m_82400_(inflate).clip(from, to);
            if (hit.isPresent() && (best == null || from.m_82554_(hit.get()) < from.m_82554_(best.getLocation()))) best = new EntityHitResult(e, hit.get());
        }
        return best;
    }
}
