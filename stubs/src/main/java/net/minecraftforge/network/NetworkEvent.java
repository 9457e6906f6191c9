// Forge stand-in.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;
        public boolean handled;

        public Context(ServerPlayer sender) { this.sender = sender; }

        // The sending player on the server; null on the client
        public ServerPlayer getSender() { return sender; }

        // One process and one thread here: the work runs at once
        public void enqueueWork(Runnable work) { work.run(); }
        public void setPacketHandled(boolean handled) { this.handled = handled; }
    }
}
