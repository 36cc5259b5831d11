/*
 * Carries one on/off flag for the client overlay: encode writes the boolean, decode reads it back
 * into a new packet, and handle applies it to ClientOverlayState on the game thread.
 */
package pl.GaldeLio.mymod.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import pl.GaldeLio.mymod.client.ClientOverlayState;

public class DebugOverlaySyncPacket {
    private final boolean enabled;

    public DebugOverlaySyncPacket(boolean enabled) {
        this.enabled = enabled;
    }

    public static void encode(DebugOverlaySyncPacket pkt, FriendlyByteBuf buf) {
        buf.writeBoolean(pkt.enabled);
    }

    public static DebugOverlaySyncPacket decode(FriendlyByteBuf buf) {
        return new DebugOverlaySyncPacket(buf.readBoolean());
    }

    public static void handle(DebugOverlaySyncPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        // enqueueWork moves the update off the network thread; unsafeRunWhenOn runs the inner
        // supplier only on the client dist, so a dedicated server never touches
        // ClientOverlayState.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientOverlayState.setEnabled(pkt.enabled)));
        ctx.get().setPacketHandled(true);
    }
}
