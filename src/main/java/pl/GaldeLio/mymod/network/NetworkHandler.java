/*
 * Builds a second channel, "galdelio:main", with the same version check; register() adds
 * DebugOverlaySyncPacket to it, and each call registers it again under the next id, so it must be
 * called once during setup.
 */
package pl.GaldeLio.mymod.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {
    private static final String PROTOCOL_VERSION = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("galdelio", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );
    private static int nextId = 0;

    public static void register() {
        CHANNEL.registerMessage(nextId++, DebugOverlaySyncPacket.class,
                DebugOverlaySyncPacket::encode,
                DebugOverlaySyncPacket::decode,
                DebugOverlaySyncPacket::handle
        );
    }
}
