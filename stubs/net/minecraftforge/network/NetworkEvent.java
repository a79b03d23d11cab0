// Stand-in for Forge's NetworkEvent: only the context a packet handler gets.
package net.minecraftforge.network;

import net.minecraft.client.Minecraft;

import java.util.concurrent.CompletableFuture;

public class NetworkEvent {
    /** The context of a packet received on the client. */
    public static class Context {
        private boolean packetHandled;

        /** Hands the work to the client thread, which runs it at once or on its next tick. */
        public CompletableFuture<Void> enqueueWork(Runnable work) {
            return CompletableFuture.runAsync(work, Minecraft.m_91087_());
        }

        public void setPacketHandled(boolean packetHandled) {
            this.packetHandled = packetHandled;
        }

        public boolean getPacketHandled() {
            return packetHandled;
        }
    }
}
