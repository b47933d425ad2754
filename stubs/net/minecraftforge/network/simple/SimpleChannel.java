// Stand-in for Forge's SimpleChannel
package net.minecraftforge.network.simple;

import io.netty.buffer.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.client.*;
import net.minecraft.network.*;
import net.minecraft.server.level.*;
import net.minecraftforge.network.*;

/**
 * Delivers messages in-process: each message is encoded with its registered id, then decoded and
 * handled at once on the calling thread, even through consumerMainThread, which Forge queues for
 * the main thread.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class SimpleChannel {
    private final List<MessageBuilder> messages = new ArrayList<>();

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) { return new MessageBuilder<>(this, type, id); }

    public void send(PacketDistributor.PacketTarget target, Object message) {
        FriendlyByteBuf buf = encode(message);
        // Only the local client player receives a send; any other target is dropped, where Forge
        // would transmit over the network.
        if (target.player() == Minecraft.m_91087_().f_91074_) handle(buf, null);
    }

    public void sendToServer(Object message) { handle(encode(message), (ServerPlayer) Minecraft.m_91087_().f_91074_); }

    private FriendlyByteBuf encode(Object message) {
        MessageBuilder builder = find(b -> b.type == message.getClass(), message.getClass());
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.m_130130_(builder.id);
        builder.encoder.accept(message, buf);
        return buf;
    }

    private void handle(FriendlyByteBuf buf, ServerPlayer sender) {
        int id = buf.m_130242_();
        MessageBuilder builder = find(b -> b.id == id, id);
        builder.consumer.accept(builder.decoder.apply(buf), (Supplier<NetworkEvent.Context>) () -> new NetworkEvent.Context(sender));
    }

    private MessageBuilder find(Predicate<MessageBuilder> test, Object what) {
        return messages.stream().filter(test).findFirst().orElseThrow(() -> new IllegalArgumentException("Unregistered message: " + what));
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int id;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(SimpleChannel channel, Class<M> type, int id) {
            this.channel = channel;
            this.type = type;
            this.id = id;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) { this.encoder = encoder; return this; }
        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) { this.decoder = decoder; return this; }
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) { this.consumer = consumer; return this; }
        public void add() { channel.messages.add(this); }
    }
}
