// Stand-in for Minecraft's Entity: position, motion, rotation, box and flags in a level.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

public abstract class Entity {
    private static int nextId;
    private final int id = ++nextId;
    private final UUID uuid = UUID.randomUUID();
    private final EntityType<?> type;
    protected Level level;
    private Vec3 position = Vec3.ZERO, motion = Vec3.ZERO;
    private float yRot, xRot;
    private RemovalReason removalReason;
    private int remainingFireTicks;
    private boolean noGravity, invisible, invulnerable, silent, glowing;
    private final CompoundTag persistentData = new CompoundTag();

    public enum RemovalReason { KILLED, DISCARDED }

    protected Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; }

    public EntityType<?> getType() { return type; }

    public Level m_9236_() { return level; }

    public void setLevel(Level level) { this.level = level; }

    public int m_19879_() { return id; }

    public UUID m_20148_() { return uuid; }

    public MinecraftServer m_20194_() { return level instanceof ServerLevel s ? s.getServer() : null; }

    /**
     * Builds a new instance on every call, whereas Minecraft returns the level's shared one.
     */
    public DamageSources m_269291_() { return new DamageSources(); }

    /**
     * Always gives the type's name, with no custom name that Minecraft's getName would prefer.
     */
    public Component m_5446_() { return Component.m_237115_(type.getDescriptionId()); }

    public void m_6034_(double x, double y, double z) { position = new Vec3(x, y, z); }

    public Vec3 m_20182_() { return position; }

    public BlockPos m_20183_() { return BlockPos.containing(position.f_82479_, position.f_82480_, position.f_82481_); }

    public double m_20185_() { return position.f_82479_; }

    public double m_20186_() { return position.f_82480_; }

    public double m_20189_() { return position.f_82481_; }

    /**
     * Fixed for each type, whereas Minecraft's eye height depends on pose.
     */
    public float m_20192_() { return type.eyeHeight; }

    public double m_20188_() { return position.f_82480_ + m_20192_(); }

    public Vec3 m_146892_() { return new Vec3(position.f_82479_, m_20188_(), position.f_82481_); }

    public float m_20205_() { return type.width; }

    public float m_20206_() { return type.height; }

    public AABB getBoundingBox() {
        double w = type.width / 2;
        return new AABB(position.f_82479_ - w, position.f_82480_, position.f_82481_ - w, position.f_82479_ + w, position.f_82480_ + type.height, position.f_82481_ + w);
    }

    public double m_20270_(Entity other) { return position.m_82554_(other.position); }

    public Vec3 m_20184_() { return motion; }

    public void m_20256_(Vec3 motion) { this.motion = motion; }

    public void m_20334_(double x, double y, double z) { motion = new Vec3(x, y, z); }

    public float m_146908_() { return yRot; }

    public float m_146909_() { return xRot; }

    public void m_146922_(float yRot) { this.yRot = yRot; }

    public void m_146926_(float xRot) { this.xRot = xRot; }

    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public boolean m_6084_() { return removalReason == null; }

    public boolean isRemoved() { return removalReason != null; }

    public void m_142687_(RemovalReason reason) {
        removalReason = reason;
        level.removeEntity(this);
    }

    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }

    public boolean m_20310_(int permissionLevel) { return false; }

    public void m_20254_(int seconds) { remainingFireTicks = Math.max(remainingFireTicks, seconds * 20); }

    public boolean m_6060_() { return remainingFireTicks > 0; }

    public int getRemainingFireTicks() { return remainingFireTicks; }

    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }

    public boolean isNoGravity() { return noGravity; }

    public void m_6842_(boolean invisible) { this.invisible = invisible; }

    public boolean isInvisible() { return invisible; }

    public void m_20331_(boolean invulnerable) { this.invulnerable = invulnerable; }

    public boolean isInvulnerable() { return invulnerable; }

    public void m_20225_(boolean silent) { this.silent = silent; }

    public boolean isSilent() { return silent; }

    public void m_146915_(boolean glowing) { this.glowing = glowing; }

    public boolean hasGlowingTag() { return glowing; }

    public CompoundTag getPersistentData() { return persistentData; }

    public Packet<ClientGamePacketListener> m_5654_() { return NetworkHooks.getEntitySpawningPacket(this); }

    /**
     * Only counts down fire, with no movement, gravity or fire damage as in Minecraft's tick.
     */
    public void m_8119_() {
        if (remainingFireTicks > 0) remainingFireTicks--;
    }
}
