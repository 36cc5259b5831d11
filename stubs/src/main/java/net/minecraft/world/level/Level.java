// Stand-in for Minecraft's Level: blocks, block entities, entities and time, shared by the server level and the client's view of it.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class Level implements BlockGetter {
    public final boolean f_46443_;
    public final RandomSource f_46441_ = new RandomSource();
    public final World world;
    public final List<Particle> particles = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();

    public record Particle(SimpleParticleType type, double x, double y, double z, int count) {}

    public record Sound(SoundEvent sound, double x, double y, double z, float volume, float pitch) {}

    public static class World {
        final ResourceKey<Level> dimension;
        final Map<BlockPos, BlockState> blocks = new HashMap<>();
        final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
        final List<Entity> entities = new ArrayList<>();
        public final Map<BlockPos, Integer> blockLight = new HashMap<>();
        public long gameTime, dayTime;

        public World(String dimension) { this.dimension = new ResourceKey<>(new ResourceLocation("dimension"), new ResourceLocation(dimension)); }
    }

    public Level(World world, boolean clientSide) { this.world = world; this.f_46443_ = clientSide; }

    public ResourceKey<Level> m_46472_() { return world.dimension; }

    public long m_46467_() { return world.gameTime; }

    public boolean m_46749_(BlockPos pos) { return pos.y() >= -64 && pos.y() < 320; }

    @Override
    public BlockState m_8055_(BlockPos pos) { return world.blocks.getOrDefault(pos, Block.AIR.defaultBlockState()); }

    public BlockEntity m_7702_(BlockPos pos) { return world.blockEntities.get(pos); }

    public void setBlock(BlockPos pos, BlockState state) {
        BlockState old = m_8055_(pos);
        if (state.m_60734_() == Block.AIR) world.blocks.remove(pos);
        else world.blocks.put(pos, state);
        old.m_60734_().m_6810_(old, this, pos, state, false);
        if (state.m_60734_() instanceof EntityBlock block && m_7702_(pos) == null) {
            BlockEntity entity = block.m_142194_(pos, state);
            entity.setLevel(this);
            world.blockEntities.put(pos, entity);
            entity.onLoad();
        }
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity entity = world.blockEntities.remove(pos);
        if (entity != null) entity.invalidateCaps();
    }

    /**
     * Does nothing in this stub, so a scheduled block tick never runs, unlike Minecraft, which
     * schedules one.
     */
    public void m_186460_(BlockPos pos, Block block, int delay) {}

    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}

    public boolean m_46861_(BlockPos pos) {
        return world.blocks.keySet().stream().noneMatch(p -> p.x() == pos.x() && p.z() == pos.z() && p.y() > pos.y());
    }

    public int m_45517_(LightLayer layer, BlockPos pos) {
        return layer == LightLayer.SKY ? (m_46861_(pos) ? 15 : 0) : world.blockLight.getOrDefault(pos, 0);
    }

    public boolean m_46462_() {
        long time = world.dayTime % 24000;
        return time >= 13000 && time < 23000;
    }

    /**
     * Always adds the entity and returns true here, while Minecraft can refuse an entity and
     * return false.
     */
    public boolean m_7967_(Entity entity) {
        world.entities.add(entity);
        return true;
    }

    public void removeEntity(Entity entity) { world.entities.remove(entity); }

    public List<Entity> entities() { return List.copyOf(world.entities); }

    public Entity m_6815_(int id) {
        return world.entities.stream().filter(e -> e.m_19879_() == id).findFirst().orElse(null);
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities()) {
            if (type.isInstance(e) && e.getBoundingBox().intersects(box) && filter.test(type.cast(e))) found.add(type.cast(e));
        }
        return found;
    }

    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new Sound(sound, x, y, z, volume, pitch));
    }

    /**
     * Records one particle and drops the velocity instead of drawing anything.
     */
    public void m_7106_(SimpleParticleType type, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(new Particle(type, x, y, z, 1));
    }
}
