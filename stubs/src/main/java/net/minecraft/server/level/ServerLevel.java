// Stand-in for Minecraft's ServerLevel: the server's level, which ticks its entities.
package net.minecraft.server.level;

import java.util.UUID;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, String dimension, DimensionDataStorage dataStorage) {
        super(new World(dimension), false);
        this.server = server;
        this.dataStorage = dataStorage;
    }

    public MinecraftServer getServer() { return server; }

    public DimensionDataStorage m_8895_() { return dataStorage; }

    public Entity m_8791_(UUID id) {
        return entities().stream().filter(e -> e.m_20148_().equals(id)).findFirst().orElse(null);
    }

    /**
     * Returns the requested count, whereas Minecraft returns the number of players the particles
     * were sent to.
     */
    public int m_8767_(SimpleParticleType type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new Particle(type, x, y, z, count));
        return count;
    }

    public void tick() {
        world.gameTime++;
        world.dayTime++;
        for (Entity e : entities()) {
            if (!e.isRemoved()) e.m_8119_();
        }
    }
}
