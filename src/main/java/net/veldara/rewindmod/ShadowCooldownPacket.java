/*
 * Server-to-client message carrying a player UUID and a world tick for the shadow cooldown; the
 * receiver passes both to ClientOverlayHandler.updateShadowCooldown on the game thread.
 */
package net.veldara.rewindmod;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

// --- PACCHETTO DI SINCRONIZZAZIONE ---
public class ShadowCooldownPacket {
    private final UUID playerUUID;
    /**
     * World tick at which the cooldown ends; resetShadowCooldown sends -1 here instead.
     */
    private final long endTick;

    public ShadowCooldownPacket(UUID playerUUID, long endTick) {
        this.playerUUID = playerUUID;
        this.endTick = endTick;
    }

    /**
     * Must read fields in the order toBytes writes them: the UUID first, then the long.
     */
    public ShadowCooldownPacket(FriendlyByteBuf buf) {
        this.playerUUID = buf.m_130259_();
        this.endTick = buf.readLong();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130077_(this.playerUUID);
        buf.writeLong(this.endTick);
    }

    public static void handle(ShadowCooldownPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // enqueueWork moves the update off the network thread onto the game thread, while the
        // packet is marked handled straight away.
        ctx.enqueueWork(() -> ClientOverlayHandler.updateShadowCooldown(msg.playerUUID, msg.endTick));
        ctx.setPacketHandled(true);
    }
}
