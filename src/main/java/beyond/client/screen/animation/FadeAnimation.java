/*
 * Computes an opacity value each frame from eased progress and stores it for callers to read
 * through getCurrentAlpha. It leaves the pose stack alone, so restoreTransform has nothing to
 * undo. IN goes from startAlpha to endAlpha, OUT runs the other way, and IN_OUT goes there and
 * back within one duration.
 */
package beyond.client.screen.animation;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.util.Mth;

/**
 * 淡入淡出动画
 */
public class FadeAnimation extends ScreenAnimation {

    public enum FadeMode {
        IN,       // 淡入
        OUT,      // 淡出
        IN_OUT    // 淡入然后淡出
    }

    private final float startAlpha;
    private final float endAlpha;
    private final FadeMode fadeMode;
    /**
     * Starts fully opaque and keeps the last computed value once the animation is finished,
     * because applyTransform returns early from then on.
     */
    private float currentAlpha = 1.0f;

    /**
     * 创建淡入淡出动画
     * @param duration 持续时间（ticks）
     * @param startAlpha 起始透明度
     * @param endAlpha 结束透明度
     * @param fadeMode 淡入淡出模式
     */
    public FadeAnimation(int duration, float startAlpha, float endAlpha, FadeMode fadeMode) {
        super(duration);
        // Clamping both ends to 0..1 keeps every interpolated alpha inside that range as well.
        this.startAlpha = Mth.m_14036_(startAlpha, 0.0f, 1.0f);
        this.endAlpha = Mth.m_14036_(endAlpha, 0.0f, 1.0f);
        this.fadeMode = fadeMode;
    }

    /**
     * 应用淡入淡出效果
     * @param guiGraphics 屏幕绘图上下文
     * @param screenWidth 屏幕宽度
     * @param screenHeight 屏幕高度
     */
    @Override
    public void applyTransform(GuiGraphics guiGraphics, int screenWidth, int screenHeight) {
        if (isFinished) {
            return;
        }

        // 计算当前透明度
        float progress = getEasedProgress();
        float alpha;

        switch (fadeMode) {
            case IN -> alpha = Mth.m_14179_(progress, startAlpha, endAlpha);

            case OUT -> alpha = Mth.m_14179_(progress, endAlpha, startAlpha);

            // Each half is stretched to a full 0..1 range, so eased progress 0.25 gives t = 0.5
            // toward endAlpha. Exactly 0.5 already takes the second branch at t = 0, which is
            // endAlpha, so the curve has no jump.
            case IN_OUT -> // 在前半段淡入，后半段淡出
                    alpha = progress < 0.5f
                    ? Mth.m_14179_(progress * 2, startAlpha, endAlpha)
                    : Mth.m_14179_((progress - 0.5f) * 2, endAlpha, startAlpha);

            default -> alpha = 1.0f;
        }

        currentAlpha = alpha;
    }

    @Override
    public void restoreTransform(GuiGraphics guiGraphics) {
        // 透明度不需要恢复操作
    }

    /**
     * 获取当前透明度
     * @return 当前透明度值
     */
    public float getCurrentAlpha() {
        return currentAlpha;
    }
}
