/*
 * Shared driver for the tests: start clears the open screen and turns the overlay off, then hands
 * back the player that tick and run need. tick advances the game by a given number of rounds, and
 * run executes a command as the player and returns the feedback texts in the order they were sent.
 */
package pl.GaldeLio.mymod;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import pl.GaldeLio.mymod.client.ClientOverlayState;

/** Starts the mod's single-player world through the stand-in loader, as the launcher does. */
final class TestGame {
    static final Minecraft MC = Minecraft.m_91087_();

    static ServerPlayer start() {
        MC.setScreen(null);
        ClientOverlayState.setEnabled(false);
        return MinecraftServer.startSingleplayer();
    }

    static void tick(ServerPlayer player, int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Each round ticks the client before the server.
            MC.tick();
            player.m_20194_().tick();
        }
    }

    static List<String> run(ServerPlayer player, String command) {
        List<String> out = new ArrayList<>();
        player.m_20194_().getCommands().performCommand(player.commandSource(c -> out.add(c.getString())), command);
        return out;
    }
}
