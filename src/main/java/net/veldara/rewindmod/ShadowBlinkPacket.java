/*
 * Signals a key press from client to server with no payload, so nothing is read or written; handle
 * starts the shadow activation for its sender.
 */
package net.veldara.rewindmod;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

// --- PACCHETTO DEL TASTO OMBRA (client -> server, senza dati) ---
public class ShadowBlinkPacket {
    public ShadowBlinkPacket() {
    }

    public ShadowBlinkPacket(FriendlyByteBuf buf) {
    }

    public void toBytes(FriendlyByteBuf buf) {
    }

    public static void handle(ShadowBlinkPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // The activation is queued on the game thread rather than run where the packet arrives.
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player != null) RewindHandler.activateShadowDimension(player);
        });
        ctx.setPacketHandled(true);
    }
}
