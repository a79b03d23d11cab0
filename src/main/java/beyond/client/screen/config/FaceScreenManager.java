package beyond.client.screen.config;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

/**
 * 突脸界面管理器
 */
public class FaceScreenManager {

    /**
     * Opens a FaceScreen showing the image for duration client ticks, replacing any open screen.
     * A bare name gets the "beyond" namespace, as in FileContentScreen. Null is returned for an
     * invalid name, without a local player, and off the client thread, where the opening is
     * handed to the client thread instead.
     */
    public static FaceScreen showFaceImage(String imagePath, int width, int height, int duration) {
        ResourceLocation image;
        try {
            // A null imagePath throws inside the try as well, so it also yields null.
            image = new ResourceLocation(imagePath.contains(":") ? imagePath : "beyond:" + imagePath);
        } catch (Exception e) {
            return null;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        if (!minecraft.m_18695_()) {
            // The queued call's result is dropped, so callers off the client thread never get the
            // screen.
            minecraft.execute(() -> open(minecraft, image, width, height, duration));
            return null;
        }
        return open(minecraft, image, width, height, duration);
    }

    private static FaceScreen open(Minecraft minecraft, ResourceLocation image, int width, int height, int duration) {
        // The player is checked when the opening runs, since a queued opening may run after the
        // check would have passed.
        if (minecraft.f_91074_ == null) {
            return null;
        }
        FaceScreen screen = new FaceScreen(image, width, height, duration);
        minecraft.m_91152_(screen);
        return screen;
    }
}
