// Stand-in for Forge's NetworkHooks: opening menus on both sides and entity spawn packets.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
    /**
     * Builds the client menu and screen in-process from the written position instead of sending
     * Forge's open-screen packet.
     */
    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        player.closeContainer();
        int id = ++player.containerCounter;
        AbstractContainerMenu menu = provider.m_7208_(id, player.getInventory(), player);
        player.f_36096_ = menu;
        FriendlyByteBuf data = new FriendlyByteBuf(Unpooled.buffer());
        data.m_130064_(pos);
        AbstractContainerMenu clientMenu = menu.getType().create(id, player.getInventory(), data);
        Minecraft.m_91087_().setScreen(MenuScreens.create(clientMenu, player.getInventory(), provider.m_5446_()));
    }

    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) { return new Packet<>() {}; }
}
