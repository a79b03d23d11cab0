/*
 * Carries an image path and three ints across the network and, on receipt, passes them to
 * FaceScreenManager.showFaceImage. encode and decode must keep the same field order: string,
 * width, height, duration.
 */
package beyond.network;

import beyond.client.screen.config.FaceScreenManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class SimpleFaceScreenPacket {
    public final String imagePath;
    public final int width;
    public final int height;
    public final int duration;

    public SimpleFaceScreenPacket(String imagePath, int width, int height, int duration) {
        this.imagePath = imagePath;
        this.width = width;
        this.height = height;
        this.duration = duration;
    }

    public static void encode(SimpleFaceScreenPacket msg, FriendlyByteBuf buffer) {
        buffer.m_130070_(msg.imagePath);
        buffer.writeInt(msg.width);
        buffer.writeInt(msg.height);
        buffer.writeInt(msg.duration);
    }

    /**
     * Reads in exactly the order encode writes; m_130277_() supplies the String argument.
     */
    public static SimpleFaceScreenPacket decode(FriendlyByteBuf buffer) {
        return new SimpleFaceScreenPacket(
                buffer.m_130277_(),
                buffer.readInt(),
                buffer.readInt(),
                buffer.readInt()
        );
    }

    public static void handle(SimpleFaceScreenPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // enqueueWork defers the display call to the receiving side's main thread, while the
        // packet is marked handled right away.
        ctx.get().enqueueWork(() -> {
            FaceScreenManager.showFaceImage(msg.imagePath, msg.width, msg.height, msg.duration);

        });
        ctx.get().setPacketHandled(true);
    }

}
