// Stand-in for Forge's SimpleChannel: messages are encoded, decoded and handled in-process.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final List<Message<?>> messages = new ArrayList<>();

    private record Message<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        messages.add(new Message<>(index, type, encoder, decoder, handler));
    }

    /**
     * Ignores the target and handles the message at once in this process, with a null sender.
     */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        deliver(message, new NetworkEvent.Context(NetworkDirection.PLAY_TO_CLIENT, null));
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkEvent.Context context) {
        Message<M> out = (Message<M>) messages.stream().filter(m -> m.type == message.getClass()).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unregistered message " + message.getClass().getName()));
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeByte(out.index);
        out.encoder.accept(message, buf);
        int index = buf.readByte();
        Message<Object> in = (Message<Object>) messages.stream().filter(m -> m.index == index).findFirst().orElseThrow();
        in.handler.accept(in.decoder.apply(buf), () -> context);
    }
}
