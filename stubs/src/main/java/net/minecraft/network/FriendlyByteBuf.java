// Minecraft stand-in.
package net.minecraft.network;

import java.util.UUID;

import io.netty.buffer.ByteBuf;

/**
 * Unlike Minecraft's, this class does not extend ByteBuf.
 */
public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) { this.source = source; }
    public UUID m_130259_() { return new UUID(source.readLong(), source.readLong()); }

    public void m_130077_(UUID uuid) {
        source.writeLong(uuid.getMostSignificantBits());
        source.writeLong(uuid.getLeastSignificantBits());
    }

    public long readLong() { return source.readLong(); }
    public void writeLong(long value) { source.writeLong(value); }
}
