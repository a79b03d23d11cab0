// Stand-in for Minecraft's ClientboundCustomPayloadPacket: a mod's data sent to the client on a named channel.
package net.minecraft.network.protocol.game;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public class ClientboundCustomPayloadPacket {
    public final ResourceLocation identifier;
    public final FriendlyByteBuf data;

    public ClientboundCustomPayloadPacket(ResourceLocation identifier, FriendlyByteBuf data) {
        this.identifier = identifier;
        this.data = data;
    }
}
