/*
 * A full-screen popup that draws one image centred on the screen and closes itself when its tick
 * count reaches duration, or sooner on a click or key press unless those options are turned off.
 * The tick override first advances every animation and drops the finished ones, then counts
 * towards duration. The render override applies each remaining animation's transform, draws the
 * image at its own size, and then restores the transforms in reverse order. Both overrides share
 * the animations list, so animations added while the screen is open take effect from the next
 * tick.
 */
package beyond.client.screen.config;

import beyond.client.screen.animation.ScaleAnimation;
import beyond.client.screen.animation.ScreenAnimation;
import beyond.client.screen.animation.ShakeAnimation;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * 突脸界面：居中显示一张图片，持续时间结束后自动关闭
 */
public class FaceScreen extends Screen {
    private final ResourceLocation image;
    private final int imageWidth;
    private final int imageHeight;
    private final int duration;
    private final List<ScreenAnimation> animations = new ArrayList<>();
    /**
     * Counts tick calls. Because the counter is incremented before the comparison, a duration of 0
     * or less closes the screen on its first tick.
     */
    private int ticks = 0;
    private boolean closeOnClick = true;
    private boolean closeOnKey = true;

    /**
     * @param width  图片宽度（GUI像素）
     * @param height 图片高度（GUI像素）
     * @param duration 持续时间（客户端ticks）
     */
    public FaceScreen(ResourceLocation image, int width, int height, int duration) {
        super(Component.m_237119_());
        this.image = image;
        this.imageWidth = width;
        this.imageHeight = height;
        this.duration = duration;
    }

    /**
     * 添加FaceRush动画：图片从30%放大到原尺寸，同时逐渐减弱地震动
     */
    public void addFaceRushCombo(int ticks) {
        // Both animations get the same length, so the scale-in and the shake end on the same tick.
        animations.add(new ScaleAnimation(ticks, 0.3f, 1.0f, ScaleAnimation.ScaleMode.IN));
        animations.add(new ShakeAnimation(ticks, 6f, 2f));
    }

    public void setCloseOnClick(boolean closeOnClick) {
        this.closeOnClick = closeOnClick;
    }

    public void setCloseOnKey(boolean closeOnKey) {
        this.closeOnKey = closeOnKey;
    }

    @Override
    public void m_86600_() {
        animations.forEach(ScreenAnimation::tick);
        // Removal comes after ticking, so an animation that finishes on this tick is no longer
        // applied in the next render.
        animations.removeIf(ScreenAnimation::isFinished);
        // With duration 40, the 40th call takes ticks from 39 to 40 and closes the screen.
        if (++ticks >= duration) {
            this.m_7379_();
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        for (ScreenAnimation animation : animations) {
            animation.applyTransform(guiGraphics, this.f_96543_, this.f_96544_);
        }

        // 居中绘制，图片可以超出屏幕
        int x = (this.f_96543_ - imageWidth) / 2;
        int y = (this.f_96544_ - imageHeight) / 2;
        // The texture size passed equals the drawn size, so the whole texture is drawn at one
        // texture pixel per GUI pixel.
        guiGraphics.m_280163_(image, x, y, 0.0F, 0.0F, imageWidth, imageHeight, imageWidth, imageHeight);

        // Restoring in reverse order undoes the transforms in the opposite order to how they were
        // applied.
        for (int i = animations.size() - 1; i >= 0; i--) {
            animations.get(i).restoreTransform(guiGraphics);
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (closeOnClick) {
            this.m_7379_();
        }
        // Returns true even when closing is turned off, so the click is consumed either way.
        return true;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (closeOnKey) {
            this.m_7379_();
        }
        return true;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
