/*
 * Spins the drawing around the screen centre by an angle that grows by rotationSpeed degrees each
 * tick, wrapped below 360, inside the pose entry pushed by TransformAnimation.
 */
package beyond.client.screen.animation;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.gui.GuiGraphics;

/**
 * 旋转动画 - 元素旋转动画
 */
public class RotateAnimation extends TransformAnimation {

    private final float rotationSpeed; // 每tick旋转的角度（度）
    /**
     * Holds the angle from the last apply. For example, speed 15 at tick 30 gives 450 % 360 = 90
     * degrees; a negative speed gives a negative remainder.
     */
    private float currentRotation = 0.0f;

    /**
     * 创建旋转动画
     * @param duration 持续时间（ticks）
     * @param rotationSpeed 每tick旋转的角度（度）
     */
    public RotateAnimation(int duration, float rotationSpeed) {
        super(duration);
        this.rotationSpeed = rotationSpeed;
    }

    @Override
    protected void applyTransformInternal(GuiGraphics guiGraphics, int screenWidth, int screenHeight) {
        // 计算当前旋转角度
        currentRotation = elapsedTicks * rotationSpeed % 360;

        // 计算变换中心点（屏幕中心）
        PoseStack poseStack = guiGraphics.m_280168_();
        // Translating to the centre, rotating, then translating back makes the centre the pivot
        // instead of the top-left corner.
        poseStack.m_252880_(screenWidth / 2.0f, screenHeight / 2.0f, 0);
        poseStack.m_252781_(Axis.f_252403_.m_252977_(currentRotation));
        poseStack.m_252880_(-screenWidth / 2.0f, -screenHeight / 2.0f, 0);
    }
}
