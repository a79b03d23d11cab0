/*
 * Jitters the drawing on both axes by offsets that decay linearly to zero as the animation runs
 * out, inside the pose entry pushed by TransformAnimation.
 */
package beyond.client.screen.animation;

import net.minecraft.client.gui.GuiGraphics;

/**
 * 震动动画 - 元素振动效果
 */
public class ShakeAnimation extends TransformAnimation {

    private final float intensity;  // 震动强度（像素）
    private final float frequency;  // 震动频率

    /**
     * 创建震动动画
     * @param duration 持续时间（ticks）
     * @param intensity 震动强度（像素）
     * @param frequency 震动频率
     */
    public ShakeAnimation(int duration, float intensity, float frequency) {
        super(duration);
        this.intensity = intensity;
        this.frequency = frequency;
    }

    @Override
    protected void applyTransformInternal(GuiGraphics guiGraphics, int screenWidth, int screenHeight) {
        // 使用时间和频率生成震动偏移
        float time = elapsedTicks * frequency;
        // X runs at 1.5 times the rate of Y, so the offset traces a looping figure rather than a
        // line. Intensity 4 at half progress caps each axis at 2 pixels.
        float offsetX = (float) (Math.sin(time * 1.5) * intensity * getRemainingProgress());
        float offsetY = (float) (Math.cos(time) * intensity * getRemainingProgress());

        guiGraphics.m_280168_().m_252880_(offsetX, offsetY, 0);
    }
}
