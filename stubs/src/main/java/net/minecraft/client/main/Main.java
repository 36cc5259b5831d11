// Stand-in launcher: loads the mod into a single-player world and runs console lines as the op player's commands.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class Main {
    /**
     * Opens no window: each non-blank stdin line runs as one command, then the server ticks once.
     */
    public static void main(String[] args) throws IOException {
        ServerPlayer player = MinecraftServer.startSingleplayer();
        MinecraftServer server = player.m_20194_();
        CommandSourceStack source = player.commandSource(c -> System.out.println(c.getString()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        System.out.println("Ready: type commands, one a line.");
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.isBlank()) continue;
            server.getCommands().performCommand(source, line.trim());
            server.tick();
        }
    }
}
