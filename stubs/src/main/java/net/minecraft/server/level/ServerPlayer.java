// Stand-in for Minecraft's ServerPlayer: a player on the server with a permission level.
package net.minecraft.server.level;

import java.util.function.Consumer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public int permissionLevel;
    public int containerCounter;

    public ServerPlayer(ServerLevel level, int permissionLevel) {
        super(level);
        this.permissionLevel = permissionLevel;
    }

    public ServerLevel m_284548_() { return (ServerLevel) level; }

    /**
     * Reads a stored field here, not the server's operator list as Minecraft does.
     */
    @Override
    public boolean m_20310_(int level) { return permissionLevel >= level; }

    public CommandSourceStack commandSource(Consumer<Component> feedback) {
        return new CommandSourceStack(m_284548_().getServer(), this, permissionLevel, feedback);
    }
}
