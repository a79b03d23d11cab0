/*
 * Shows a full-screen image with optional animation to one player, either directly or over the
 * network. When player.m_9236_().f_46443_ is set, it acts only if the player is the same object as
 * Minecraft.m_91087_().f_91074_, and queues screen creation there. Otherwise, for a ServerPlayer,
 * it writes the image path, width, height, duration and animation flag into a custom payload on
 * channel beyond:face_screen, so any receiver must read the fields in that same order. The two
 * short overloads default to 900×900, duration 30 and animation on.
 */
package beyond.client.screen;

import beyond.client.screen.config.FaceScreen;
import beyond.client.screen.config.FaceScreenManager;

import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundCustomPayloadPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * 显示突脸效果的辅助类
 */
public class FaceScreenHelper {

    /**
     * 为玩家显示突脸界面
     */
    public static void showFaceScreen(Player player, String imagePath, int width, int height, int duration, boolean addAnimation) {
        // A Player that is neither client-side nor a ServerPlayer falls through both branches and
        // nothing is shown.
        if (player.m_9236_().f_46443_) {
            // 如果是客户端玩家，直接显示
            if (player == Minecraft.m_91087_().f_91074_) {
                showOnClient(imagePath, width, height, duration, addAnimation);
            }
        } else if (player instanceof ServerPlayer) {
            // 如果是服务端玩家，发送网络包到客户端
            ServerPlayer serverPlayer = (ServerPlayer) player;
            // Any exception while building or sending the packet is caught and replaced by a chat
            // message to the player.
            try {
                sendFaceScreenPacket(serverPlayer, imagePath, width, height, duration, addAnimation);
            } catch (Exception e) {
                // 如果失败，给玩家发送消息
                serverPlayer.m_213846_(Component.m_237113_("突脸效果需要在客户端安装mod才能显示"));
            }
        }
    }

    /**
     * 简化版本 - 使用默认尺寸和动画
     */
    public static void showFaceScreen(Player player, String imagePath) {
        showFaceScreen(player, imagePath, 900, 900, 30, true);
    }

    /**
     * 简化版本 - 指定持续时间
     */
    public static void showFaceScreen(Player player, String imagePath, int duration) {
        showFaceScreen(player, imagePath, 900, 900, duration, true);
    }

    /**
     * 在客户端显示突脸界面
     */
    private static void showOnClient(String imagePath, int width, int height, int duration, boolean addAnimation) {
        // The work is queued on the executor of Minecraft.m_91087_() rather than run inline.
        Minecraft.m_91087_().execute(() -> {
            FaceScreen screen = FaceScreenManager.showFaceImage(imagePath, width, height, duration);
            // A null screen from FaceScreenManager skips everything; the combo gets half the
            // duration through integer division, e.g. 30 gives 15 and 31 also gives 15.
            if (screen != null && addAnimation) {
                // 添加FaceRush动画效果
                screen.addFaceRushCombo(duration / 2);
                // Only animated screens lock out click and key closing; without animation the
                // closing behaviour stays as FaceScreenManager set it.
                screen.setCloseOnClick(false);
                screen.setCloseOnKey(false);
            }
        });
    }

    /**
     * 向服务端玩家发送突脸显示包
     */
    private static void sendFaceScreenPacket(ServerPlayer player, String imagePath, int width, int height, int duration, boolean addAnimation) {
        // Field order here (string, three ints, boolean) is the wire format of the face_screen
        // payload.
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.m_130070_(imagePath);
        buf.writeInt(width);
        buf.writeInt(height);
        buf.writeInt(duration);
        buf.writeBoolean(addAnimation);

        player.f_8906_.m_9829_(new ClientboundCustomPayloadPacket(
            new ResourceLocation("beyond", "face_screen"),
            buf
        ));
    }
}
