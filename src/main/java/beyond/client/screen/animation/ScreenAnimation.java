package beyond.client.screen.animation;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.util.Mth;

/**
 * 屏幕动画基类，提供动画功能的基础结构
 */
public abstract class ScreenAnimation {
    protected final int duration;
    protected int elapsedTicks = 0;
    protected boolean isFinished = false;
    protected boolean isLooping = false;
    protected boolean isPaused = false;

    /**
     * 构造屏幕动画
     * @param duration 动画持续时间(ticks)
     */
    public ScreenAnimation(int duration) {
        // Durations below 1 become 1, so progress never divides by zero and the duration > 0 check
        // below is always true.
        this.duration = Math.max(1, duration);
    }

    /**
     * 动画更新方法，每次调用推进一个tick
     */
    public void tick() {
        if (isPaused) return;

        elapsedTicks++;
        // A non-looping animation finishes on the tick that reaches duration; a looping one wraps
        // to 0 and never sets isFinished.
        if (elapsedTicks >= duration && !isLooping) {
            isFinished = true;
        } else if (elapsedTicks >= duration && isLooping) {
            elapsedTicks = 0;
        }
    }

    /**
     * 应用动画变换
     * @param guiGraphics 屏幕绘图上下文
     * @param screenWidth 屏幕宽度
     * @param screenHeight 屏幕高度
     */
    public abstract void applyTransform(GuiGraphics guiGraphics, int screenWidth, int screenHeight);

    /**
     * 恢复变换
     * @param guiGraphics 屏幕绘图上下文
     */
    public abstract void restoreTransform(GuiGraphics guiGraphics);

    /**
     * 获取动画进度 (0.0 - 1.0)
     * @return 动画完成进度
     */
    protected float getProgress() {
        return duration > 0 ? Mth.m_14036_((float) elapsedTicks / duration, 0.0f, 1.0f) : 1.0f;
    }

    /**
     * 获取带缓动效果的进度 (0.0 - 1.0)
     * @return 带缓动效果的进度值
     */
    protected float getEasedProgress() {
        return easeInOutCubic(getProgress());
    }

    /**
     * 三次缓入缓出
     * @param x 输入进度
     * @return 应用缓动后的进度
     */
    protected float easeInOutCubic(float x) {
        // Cubic ease: e.g. 0.25 gives 4*0.25^3 = 0.0625, and 0.5 gives 0.5 from either branch.
        return x < 0.5 ? 4 * x * x * x : 1 - (float)Math.pow(-2 * x + 2, 3) / 2;
    }

    /**
     * 缓出弹跳 - 回弹效果
     * @param x 输入进度
     * @return 应用回弹效果后的进度
     */
    protected float easeOutBack(float x) {
        float c1 = 1.70158f;
        float c3 = c1 + 1;
        // The result overshoots above 1 before settling at exactly 1 when x is 1.
        return 1 + c3 * (float)Math.pow(x - 1, 3) + c1 * (float)Math.pow(x - 1, 2);
    }

    /**
     * 检查动画是否完成
     * @return 如果动画已完成则返回true
     */
    public boolean isFinished() {
        return isFinished;
    }

    /**
     * 检查动画是否设置为循环
     * @return 如果动画设置为循环则返回true
     */
    public boolean isLooping() {
        return isLooping;
    }

    /**
     * 检查动画是否暂停
     * @return 如果动画暂停则返回true
     */
    public boolean isPaused() {
        return isPaused;
    }

    /**
     * 设置动画是否循环
     * @param looping 是否循环
     */
    public void setLooping(boolean looping) {
        this.isLooping = looping;
    }

    /**
     * 设置动画是否暂停
     * @param paused 是否暂停
     */
    public void setPaused(boolean paused) {
        this.isPaused = paused;
    }

    /**
     * 重置动画
     */
    public void reset() {
        this.elapsedTicks = 0;
        // isPaused and isLooping are kept; only the progress is rewound.
        this.isFinished = false;

    }

    /**
     * 获取剩余时间
     * @return 剩余的ticks数
     */
    public int getRemainingTicks() {
        return Math.max(0, duration - elapsedTicks);
    }

    /**
     * 获取剩余进度 (0.0 - 1.0)
     * @return 剩余进度百分比
     */
    public float getRemainingProgress() {
        // Goes from 1 to 0; subclasses use it to fade out their offset amplitude.
        return 1.0f - getProgress();
    }
}
