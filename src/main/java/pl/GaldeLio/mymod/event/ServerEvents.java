/*
 * On each player login, sends that player's client a DebugOverlaySyncPacket saying whether to show
 * a debug overlay. The value is true only when DebugSettings has the overlay enabled for the
 * player and m_20310_(2) holds. The packet goes to that player alone and is sent with false as
 * well, so the client receives an explicit value either way.
 */
package pl.GaldeLio.mymod.event;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

import pl.GaldeLio.mymod.network.DebugOverlaySyncPacket;
import pl.GaldeLio.mymod.network.NetworkHandler;
import pl.GaldeLio.mymod.util.DebugSettings;

@Mod.EventBusSubscriber(modid = "galdelio")
public class ServerEvents {
    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity().m_9236_().f_46443_) {
            return;
        }

        MinecraftServer server = event.getEntity().m_20194_();
        if (server == null) {
            return;
        }

        // The cast comes only after the f_46443_ check and the null-server check have both passed.
        ServerPlayer player = (ServerPlayer) event.getEntity();
        boolean overlayEnabledForPlayer = DebugSettings.getOverlayEnabled(player);
        boolean hasPerms = player.m_20310_(2);
        boolean send = hasPerms && overlayEnabledForPlayer;

        // PacketDistributor.PLAYER targets just this player, so other clients keep their own
        // setting.
        NetworkHandler.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> player),
                new DebugOverlaySyncPacket(send)
        );
    }
}
