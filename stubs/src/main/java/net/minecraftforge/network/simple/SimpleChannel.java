// Forge stand-in.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

// Between the client and its integrated server, in one process: each message still goes through its bytes
public class SimpleChannel {
    public final Map<Integer, Class<?>> messages = new TreeMap<>();
    public final List<String> log = new ArrayList<>();
    private final Map<Class<?>, Codec<?>> codecs = new HashMap<>();

    private record Codec<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        messages.put(index, type);
        codecs.put(type, new Codec<>(index, encoder, decoder, handler));
    }

    public void sendToServer(Object message) { deliver(message, (ServerPlayer) Minecraft.m_91087_().f_91074_); }
    /**
     * Ignores the connection and direction, unlike Forge, which sends only over that connection;
     * the handler here also gets no sender.
     */
    public void sendTo(Object message, Object connection, NetworkDirection direction) { deliver(message, null); }

    @SuppressWarnings("unchecked")
    private void deliver(Object message, ServerPlayer sender) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        Codec<Object> out = (Codec<Object>) codecs.get(message.getClass());
        buf.writeLong(out.index());
        out.encoder().accept(message, buf);

        int index = (int) buf.readLong();
        Codec<Object> in = (Codec<Object>) codecs.get(messages.get(index));
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        // The handler runs at once on the calling thread, while Forge calls it on the receiving
        // side's network thread.
        in.handler().accept(in.decoder().apply(buf), () -> context);
        log.add(index + " " + messages.get(index).getSimpleName() + (sender != null ? " to the server" : " to the client"));
    }
}
