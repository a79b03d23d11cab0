// Stand-in for Minecraft's ServerGamePacketListenerImpl: a player's connection, keeping the packets sent to the client.
package net.minecraft.server.network;

import net.minecraft.network.protocol.game.ClientboundCustomPayloadPacket;

import java.util.ArrayList;
import java.util.List;

public class ServerGamePacketListenerImpl {
    public final List<ClientboundCustomPayloadPacket> sent = new ArrayList<>();

    /**
     * Only records; nothing goes over a connection.
     */
    public void m_9829_(ClientboundCustomPayloadPacket packet) {
        sent.add(packet);
    }
}
