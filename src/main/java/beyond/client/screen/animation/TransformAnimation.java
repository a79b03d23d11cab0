/*
 * Wraps each subclass transform between a pose push in applyTransform and a pop in
 * restoreTransform. Callers must therefore call the two as a pair around each frame's drawing.
 */
package beyond.client.screen.animation;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.GuiGraphics;

/**
 * 变换动画基类，提供基础的变换动画功能
 */
public abstract class TransformAnimation extends ScreenAnimation {

    /**
     * Records whether this object holds an unpopped pose entry, so restoreTransform pops exactly
     * the one it pushed.
     */
    private boolean isPosePushed = false;

    /**
     * 创建变换动画
     * @param duration 动画持续时间（ticks）
     */
    public TransformAnimation(int duration) {
        super(duration);
    }

    @Override
    public void applyTransform(GuiGraphics guiGraphics, int screenWidth, int screenHeight) {
        // A repeated apply before restore is ignored. Once isFinished is set nothing is pushed, so
        // restoreTransform then has nothing to pop.
        if (!isFinished && !isPosePushed) {
            PoseStack poseStack = guiGraphics.m_280168_();
            poseStack.m_85836_();
            isPosePushed = true;
            // The subclass writes onto the freshly pushed entry, so the later pop discards all of
            // its translation, rotation or scaling at once.
            applyTransformInternal(guiGraphics, screenWidth, screenHeight);
        }
    }

    @Override
    public void restoreTransform(GuiGraphics guiGraphics) {
        if (isPosePushed) {
            guiGraphics.m_280168_().m_85849_();
            isPosePushed = false;
        }
    }

    /**
     * 应用变换的内部实现
     * @param guiGraphics 屏幕绘图上下文
     * @param screenWidth 屏幕宽度
     * @param screenHeight 屏幕高度
     */
    protected abstract void applyTransformInternal(GuiGraphics guiGraphics, int screenWidth, int screenHeight);
}
