/*
 * Round-trips a SimpleFaceScreenPacket through a byte buffer, then runs its handler on another
 * thread and checks that the face screen opens only on the next client tick.
 */
package beyond.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import beyond.TestMod;
import beyond.client.screen.config.FaceScreen;
import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import org.junit.jupiter.api.Test;

import java.util.List;

class SimpleFaceScreenPacketTest {
    @Test
    void travelsIntactAndOpensTheFaceScreenOnTheClientThread() throws InterruptedException {
        Minecraft mc = Minecraft.m_91087_();
        TestMod.server();
        if (mc.f_91074_ == null) {
            TestMod.join("Receiver");
        }
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        SimpleFaceScreenPacket.encode(new SimpleFaceScreenPacket("ji", 300, 200, 40), buffer);
        SimpleFaceScreenPacket packet = SimpleFaceScreenPacket.decode(buffer);
        // Comparing lists checks all four fields in order and shows any mismatch.
        assertEquals(List.of("ji", 300, 200, 40), List.of(packet.imagePath, packet.width, packet.height, packet.duration));

        mc.m_91152_(null);
        NetworkEvent.Context context = new NetworkEvent.Context();
        // The handler runs off the client thread, and join waits for it so that the handled flag
        // is read after the handler ends.
        Thread network = new Thread(() -> SimpleFaceScreenPacket.handle(packet, () -> context));
        network.start();
        network.join();
        assertTrue(context.getPacketHandled());
        // The handler marks the packet handled but leaves opening the screen to the client tick.
        assertNull(mc.screen);
        mc.tick();
        assertInstanceOf(FaceScreen.class, mc.screen);
    }
}
