// Stand-in for the integrated server: one overworld, its players, commands and the tick loop.
package net.minecraft.server;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.Commands;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModLoader;

/**
 * Holds only an overworld and a nether, unlike Minecraft's server, which also has the end.
 */
public class MinecraftServer {
    private final Map<String, ServerLevel> levels = new LinkedHashMap<>();
    private final ServerLevel overworld;
    private final Commands commands = new Commands();
    private int tickCount;

    public MinecraftServer(Map<String, CompoundTag> savedData) {
        overworld = new ServerLevel(this, "overworld", new DimensionDataStorage(savedData));
        levels.put("overworld", overworld);
        levels.put("the_nether", new ServerLevel(this, "the_nether", new DimensionDataStorage(new HashMap<>())));
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
    }

    public static ServerPlayer startSingleplayer() {
        ModLoader.load();
        MinecraftServer server = new MinecraftServer(new HashMap<>());
        ServerPlayer player = new ServerPlayer(server.overworld, 4);
        Minecraft.m_91087_().joinWorld(player, new Level(server.overworld.world, true));
        server.placeNewPlayer(player);
        return player;
    }

    public void placeNewPlayer(ServerPlayer player) {
        player.m_9236_().m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /**
     * Restores health on the same player object, whereas Minecraft's respawn replaces the player
     * with a new ServerPlayer.
     */
    public void respawn(ServerPlayer player) {
        player.setHealth(player.m_21233_());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
    }

    public void changeDimension(ServerPlayer player, String dimension) {
        player.m_9236_().removeEntity(player);
        player.setLevel(levels.get(dimension));
        player.m_9236_().m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(player));
    }

    public ServerLevel m_129783_() { return overworld; }

    public Iterable<ServerLevel> m_129785_() { return levels.values(); }

    public int m_129921_() { return tickCount; }

    public Commands getCommands() { return commands; }

    public void tick() {
        tickCount++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        levels.values().forEach(ServerLevel::tick);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }
}
