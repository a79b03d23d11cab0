/*
 * Moves the drawing up and down along a sine wave whose height shrinks linearly to zero as the
 * animation runs out. It writes its offset onto the pose entry that TransformAnimation pushes.
 */
package beyond.client.screen.animation;

import net.minecraft.client.gui.GuiGraphics;

/**
 * 弹跳动画 - 元素像球一样弹跳
 */
public class BounceAnimation extends TransformAnimation {

    private final float amplitude; // 弹跳幅度（像素）
    private final float speed;     // 弹跳速度（弧度/tick）

    /**
     * 创建弹跳动画
     * @param duration 持续时间（ticks）
     * @param amplitude 弹跳幅度（像素）
     * @param speed 弹跳速度（弧度/tick）
     */
    public BounceAnimation(int duration, float amplitude, float speed) {
        super(duration);
        this.amplitude = amplitude;
        this.speed = speed;
    }

    @Override
    protected void applyTransformInternal(GuiGraphics guiGraphics, int screenWidth, int screenHeight) {
        // 使用正弦函数产生弹跳效果
        float offsetY = (float) Math.sin(elapsedTicks * speed) * amplitude * getRemainingProgress();
        // The damping uses linear remaining progress, not eased. Example: amplitude 10, speed 0.5,
        // duration 20, tick 3 gives sin(1.5) ≈ 1.0, times 10, times remaining 0.85, so about 8.5
        // pixels.
        guiGraphics.m_280168_().m_252880_(0, offsetY, 0);
    }
}
