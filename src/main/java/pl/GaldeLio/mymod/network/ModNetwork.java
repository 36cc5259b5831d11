/*
 * Creates the "galdelio:galdelio" SimpleChannel and registers MenuStateUpdateMessage on it in
 * commonSetup, which Forge calls through the MOD-bus subscription. Client and server accept each
 * other only when both report the protocol string "1".
 */
package pl.GaldeLio.mymod.network;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModNetwork {
    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("galdelio", "galdelio"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * Each registerMessage call takes the next discriminator, starting at 0; both sides must
     * register messages in the same order so ids map to the same class.
     */
    private static int nextId = 0;
    public static <T> void registerMessage(Class<T> type, BiConsumer<T, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, T> decoder, BiConsumer<T, Supplier<NetworkEvent.Context>> consumer) {
        CHANNEL.registerMessage(nextId++, type, encoder, decoder, consumer);
    }

    @SubscribeEvent
    public static void commonSetup(FMLCommonSetupEvent e) {
        registerMessage(MenuStateUpdateMessage.class, MenuStateUpdateMessage::buffer, MenuStateUpdateMessage::new, MenuStateUpdateMessage::handler);
    }
}
