// Stand-in for Minecraft's CommandSourceStack: who runs a command and where its feedback goes.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final ServerPlayer player;
    private final int permissionLevel;
    private final Consumer<Component> feedback;

    public CommandSourceStack(MinecraftServer server, ServerPlayer player, int permissionLevel, Consumer<Component> feedback) {
        this.server = server;
        this.player = player;
        this.permissionLevel = permissionLevel;
        this.feedback = feedback;
    }

    public boolean m_6761_(int level) { return permissionLevel >= level; }

    public MinecraftServer m_81377_() { return server; }

    public ServerPlayer m_230896_() { return player; }

    /**
     * Ignores broadcast; the game also tells operators when it is true.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcast) { feedback.accept(message.get()); }

    /**
     * Keeps only the message's plain text, then colours it red.
     */
    public void m_81352_(Component message) { feedback.accept(Component.m_237113_(message.getString()).m_130940_(ChatFormatting.RED)); }
}
