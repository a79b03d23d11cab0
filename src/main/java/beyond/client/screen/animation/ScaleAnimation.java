/*
 * Scales the drawing about the screen centre by a factor interpolated between startScale and
 * endScale over eased progress, inside the pose entry pushed by TransformAnimation. IN moves from
 * start to end, OUT reverses this by feeding 1 - progress, and PULSE adds a sine wobble on top of
 * the IN curve.
 */
package beyond.client.screen.animation;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.util.Mth;

/**
 * 缩放动画 - 元素的大小变化
 */
public class ScaleAnimation extends TransformAnimation {

    public enum ScaleMode {
        IN,   // 从小变大
        OUT,  // 从大变小
        PULSE // 脉冲效果（大小周期性起伏）
    }

    private final float startScale;
    private final float endScale;
    private final ScaleMode scaleMode;

    /**
     * 创建缩放动画
     * @param duration 持续时间（ticks）
     * @param startScale 起始缩放比例 (例如 0.5f = 原始大小的50%)
     * @param endScale 结束缩放比例 (例如 1.0f = 原始大小)
     * @param scaleMode 缩放模式
     */
    public ScaleAnimation(int duration, float startScale, float endScale, ScaleMode scaleMode) {
        super(duration);
        this.startScale = startScale;
        this.endScale = endScale;
        this.scaleMode = scaleMode;
    }

    @Override
    protected void applyTransformInternal(GuiGraphics guiGraphics, int screenWidth, int screenHeight) {
        // 计算当前缩放比例
        float progress = getEasedProgress();
        float scale;

        switch (scaleMode) {
            case IN -> scale = Mth.m_14179_(progress, startScale, endScale);

            // Because of 1 - progress, OUT starts at endScale and finishes at startScale. For
            // example, eased progress 0.25 gives the point three quarters of the way toward
            // endScale.
            case OUT -> scale = Mth.m_14179_(1 - progress, startScale, endScale);

            case PULSE -> {
                // 脉冲效果：在插值结果上叠加 ±10% 的正弦起伏
                float pulseFactor = (float) Math.sin(elapsedTicks * 0.3f) * 0.1f + 1.0f;
                scale = Mth.m_14179_(progress, startScale, endScale) * pulseFactor;
            }

            default -> scale = 1.0f;
        }

        // 计算变换中心点（屏幕中心）
        PoseStack poseStack = guiGraphics.m_280168_();
        // Translating to the centre, scaling x and y only (z stays 1), then translating back keeps
        // the centre fixed. For example, scale 0.5 on a 200-wide screen moves a point at x = 0 to
        // x = 50.
        poseStack.m_252880_(screenWidth / 2.0f, screenHeight / 2.0f, 0);
        poseStack.m_85841_(scale, scale, 1.0f);
        poseStack.m_252880_(-screenWidth / 2.0f, -screenHeight / 2.0f, 0);
    }
}
