// Stand-in for Minecraft's thrown item projectiles: fly each tick with drag and gravity and report what they hit.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableItemProjectile extends Entity {
    private ItemStack item = ItemStack.f_41583_;
    private Entity owner;

    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) { super(type, level); }

    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, LivingEntity shooter, Level level) {
        this(type, level);
        owner = shooter;
        m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
    }

    protected abstract Item m_7881_();

    public void m_37446_(ItemStack stack) { item = stack; }

    public ItemStack m_7846_() { return item.m_41619_() ? new ItemStack(m_7881_()) : item; }

    public Entity m_19749_() { return owner; }

    protected void m_5790_(EntityHitResult result) {}

    protected void m_6532_(HitResult result) {
        // Block hits reach no handler here, while Minecraft passes them to its block-hit hook.
        if (result instanceof EntityHitResult e) m_5790_(e);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 from = m_20182_(), to = from.m_82549_(m_20184_());
        HitResult hit = null;
        // Checks only points every 0.05 of the move for non-air blocks, not the block shapes
        // Minecraft clips against.
        for (double t = 0; t <= 1 && hit == null; t += 0.05) {
            Vec3 at = from.m_82549_(m_20184_().m_82490_(t));
            BlockPos pos = BlockPos.containing(at.f_82479_, at.f_82480_, at.f_82481_);
            if (level.m_8055_(pos).m_60734_() != Block.AIR) hit = new BlockHitResult(at);
        }
        EntityHitResult entityHit = ProjectileUtil.m_150175_(level, this, from, hit == null ? to : hit.getLocation(),
                getBoundingBox().m_82400_(m_20184_().m_82553_() + 1), e -> e != owner && e instanceof LivingEntity && e.m_6084_(), 0.3f);
        if (entityHit != null) hit = entityHit;
        if (hit != null) m_6532_(hit);
        if (isRemoved()) return;
        m_6034_(to.f_82479_, to.f_82480_, to.f_82481_);
        m_20256_(m_20184_().m_82490_(0.99).m_82520_(0, isNoGravity() ? 0 : -0.03, 0));
    }
}
