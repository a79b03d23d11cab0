/*
 * Implements a client-only textured particle that drifts with damped speed, turns at a fixed rate,
 * grows linearly with age up to a 2.0 cap, cycles its hue and fades over the last 30% of its life
 * before removing itself. Particles come from the constructors, Builder.create,
 * ParticleConfig.configure, or Provider, which uses its config when one was given. Each route
 * hands the particle only a size and a lifetime; growth, hue step and cap come from the class
 * constants.
 */
package beyond.gameContent.particle;

import java.awt.Color;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Ji 粒子类
 * 支持颜色渐变和大小变化
 */
@OnlyIn(Dist.CLIENT)
public class Ji extends TextureSheetParticle {
    // 默认配置
    private static final int DEFAULT_LIFETIME = 60; // 默认生存期（tick）
    private static final float DEFAULT_SIZE = 0.1F; // 默认大小
    private static final float MAX_SIZE = 2.0F; // 最大尺寸限制
    /**
     * e.g. a 0.1 particle at age 20 has factor 1 + 20 × 0.03 = 1.6 and size 0.16.
     */
    private static final float GROWTH_SPEED = 0.03F; // 大小增长速度
    private static final float COLOR_CYCLE_SPEED = 0.05F; // 颜色循环速度
    /**
     * With the default lifetime of 60, fading starts at age 42.
     */
    private static final float FADE_START_RATIO = 0.7F; // 透明度开始减少的生命比例

    private final SpriteSet sprites;
    /**
     * Set once in the constructor; tick always scales from it, never from the current size, so
     * growth is linear rather than compounding.
     */
    private float baseSize;
    /**
     * Stays between 0 and 1 through the wrap in tick.
     */
    private float hue;
    private float saturation = 0.8F;
    private float value = 1.0F;

    protected Ji(ClientLevel level, double x, double y, double z,
            double xSpeed, double ySpeed, double zSpeed,
            SpriteSet sprites,
            float size, int lifetime) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);

        this.sprites = sprites;
        // Caps size at 2.0 whatever a Builder or ParticleConfig allowed, so 2.5 becomes 2.0.
        this.baseSize = Math.min(size, MAX_SIZE);

        // 设置大小
        this.m_107250_(baseSize, baseSize);
        this.f_107663_ = baseSize;

        // 设置生存期
        this.f_107225_ = lifetime;

        // 初始配置
        this.f_107226_ = 0.0F;
        this.f_107219_ = false;
        // Each tick multiplies the three speeds by this factor, so after 10 ticks about 0.817 of
        // the starting speed is left.
        this.f_172258_ = 0.98F;

        // 应用纹理
        if (this.sprites != null) {
            this.m_108339_(this.sprites);
        }

        // 设置颜色
        this.hue = this.f_107223_.m_188501_();
        updateColorFromHSV();

        this.f_107230_ = 1.0F;
        // Uses the same random source as the starting hue, so particles spawned together differ in
        // both hue and angle.
        this.f_107231_ = this.f_107223_.m_188501_() * (float) Math.PI * 2.0F;
        this.f_107204_ = this.f_107231_;
    }

    /**
     * 创建默认 Ji 粒子
     */
    public Ji(ClientLevel level, double x, double y, double z,
            double xSpeed, double ySpeed, double zSpeed,
            SpriteSet sprites) {
        this(level, x, y, z, xSpeed, ySpeed, zSpeed, sprites,
                DEFAULT_SIZE, DEFAULT_LIFETIME);
    }

    /**
     * 建造者模式
     */
    public static class Builder {
        private float size = DEFAULT_SIZE;
        private int lifetime = DEFAULT_LIFETIME;
        private float growthSpeed = GROWTH_SPEED;
        private float maxSize = MAX_SIZE;
        private float colorCycleSpeed = COLOR_CYCLE_SPEED;
        private float saturation = 0.8F;
        private float value = 1.0F;

        public Builder size(float size) {
            // Clamped against maxSize as it stands at this call: growth(0.03F, 3.0F) then
            // size(2.5F) keeps 2.5, while the reverse order stores 2.0.
            this.size = Math.min(size, maxSize);
            return this;
        }

        public Builder lifetime(int lifetime) {
            this.lifetime = lifetime;
            return this;
        }

        public Builder growth(float growthSpeed, float maxSize) {
            this.growthSpeed = growthSpeed;
            this.maxSize = maxSize;
            return this;
        }

        public Builder colorCycle(float speed) {
            this.colorCycleSpeed = speed;
            return this;
        }

        public Builder colorParams(float saturation, float value) {
            this.saturation = saturation;
            this.value = value;
            return this;
        }

        /**
         * 创建粒子实例
         */
        public Ji create(ClientLevel level, double x, double y, double z,
                double xSpeed, double ySpeed, double zSpeed,
                SpriteSet sprites) {
            return new Ji(level, x, y, z, xSpeed, ySpeed, zSpeed,
                    sprites, size, lifetime);
        }
    }

    /**
     * 粒子配置类（用于工厂方法）
     */
    public static class ParticleConfig {
        private final float size;
        private final int lifetime;
        private final float growthSpeed;
        private final float maxSize;
        private final float colorCycleSpeed;

        public ParticleConfig(float size, int lifetime, float growthSpeed,
                float maxSize, float colorCycleSpeed) {
            this.size = size;
            this.lifetime = lifetime;
            this.growthSpeed = growthSpeed;
            this.maxSize = maxSize;
            this.colorCycleSpeed = colorCycleSpeed;
        }

        /**
         * A new instance per call lets one config serve every spawn through a Provider.
         */
        public Ji configure(ClientLevel level, double x, double y, double z,
                double xSpeed, double ySpeed, double zSpeed,
                SpriteSet sprites) {
            return new Ji(level, x, y, z, xSpeed, ySpeed, zSpeed, sprites,
                    size, lifetime);
        }

        public static ParticleConfig create() {
            // Same values as the class defaults, so these particles match the default constructor.
            return new ParticleConfig(
                    DEFAULT_SIZE, // size
                    DEFAULT_LIFETIME, // lifetime
                    GROWTH_SPEED, // growthSpeed
                    MAX_SIZE, // maxSize
                    COLOR_CYCLE_SPEED // colorCycleSpeed
            );
        }

        /**
         * With a 40-tick life, fading starts at age 28.
         */
        public static ParticleConfig small() {
            return new ParticleConfig(
                    0.05F, // 小尺寸
                    40, // 短生存期
                    0.04F, // 快速增长
                    1.0F, // 限制最大尺寸
                    0.08F // 快速颜色循环
            );
        }

        public static ParticleConfig medium() {
            return new ParticleConfig(
                    0.15F, // 中等尺寸
                    80, // 中等生存期
                    0.025F, // 缓慢增长
                    2.5F, // 较大最大尺寸
                    0.04F // 慢速颜色循环
            );
        }

        public static ParticleConfig large() {
            return new ParticleConfig(
                    0.25F, // 大尺寸
                    100, // 长生存期
                    0.02F, // 非常缓慢增长
                    3.0F, // 大最大尺寸
                    0.03F // 很慢的颜色循环
            );
        }

        public static ParticleConfig rapid() {
            return new ParticleConfig(
                    0.1F, // 标准尺寸
                    30, // 快速消失
                    0.06F, // 快速增长
                    1.5F, // 中等最大尺寸
                    0.1F // 快速颜色循环
            );
        }
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_; // 半透明粒子纹理渲染
    }

    @Override
    public void m_5989_() {
        // Copied before the removal check and the move, so these fields hold last tick's position.
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;

        // Compares before incrementing: with lifetime 60 the call finding 60 removes the particle
        // and skips all updates, and a lifetime of 0 never reaches the division below.
        if (this.f_107224_++ >= this.f_107225_) {
            this.m_107274_();
            return;
        }

        // 应用速度
        this.f_107215_ *= this.f_172258_;
        this.f_107216_ *= this.f_172258_;
        this.f_107217_ *= this.f_172258_;
        this.m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);

        // 旋转效果
        this.f_107204_ = this.f_107231_;
        this.f_107231_ += 0.05F; // 恒定转速

        // 计算基于年龄的大小变化（生长效果）
        float growthFactor = 1.0F + this.f_107224_ * GROWTH_SPEED;
        this.f_107663_ = this.baseSize * growthFactor;

        // 颜色渐变（彩虹循环）
        this.hue += COLOR_CYCLE_SPEED;
        // e.g. 0.98 + 0.05 = 1.03 wraps to 0.03; at 0.05 per tick the hue repeats every 20 ticks.
        if (this.hue > 1.0F) {
            this.hue -= 1.0F;
        }
        updateColorFromHSV();

        // 透明度变化（在一定生命比例后开始逐渐透明）
        float lifeRatio = (float) this.f_107224_ / this.f_107225_;
        if (lifeRatio >= FADE_START_RATIO) {
            // Maps 0.7 to 1.0 of life onto 0 to 1: at lifetime 60 and age 51, fade is 0.5 and
            // alpha 0.5; at age 60 alpha is 0.
            float fadeRatio = (lifeRatio - FADE_START_RATIO) / (1.0F - FADE_START_RATIO);
            this.f_107230_ = 1.0F - fadeRatio;
        }

        // 更新动画
        if (this.sprites != null) {
            this.m_108339_(this.sprites);
        }

        // 大小限制
        if (this.f_107663_ > MAX_SIZE) {
            this.f_107663_ = MAX_SIZE;
        }
    }

    /**
     * 从HSV颜色空间更新RGB颜色
     */
    private void updateColorFromHSV() {
        // Red sits in bits 16–23, green in 8–15, blue in 0–7; e.g. 0xFF8040 gives 1.0, about 0.502
        // and about 0.251.
        int rgb = Color.HSBtoRGB(this.hue, this.saturation, this.value);
        this.f_107227_ = ((rgb >> 16) & 0xFF) / 255.0F; // Red
        this.f_107228_ = ((rgb >> 8) & 0xFF) / 255.0F; // Green
        this.f_107229_ = (rgb & 0xFF) / 255.0F; // Blue
    }

    /**
     * 自定义 Provider，可以传递配置
     */
    @OnlyIn(Dist.CLIENT)
    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;
        @Nullable
        private final ParticleConfig config;

        public Provider(SpriteSet sprites) {
            this(sprites, null);
        }

        public Provider(SpriteSet sprites, @Nullable ParticleConfig config) {
            this.sprites = sprites;
            this.config = config;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level,
                double x, double y, double z,
                double xSpeed, double ySpeed, double zSpeed) {
            // Without sprites no particle is built and null is returned.
            if (this.sprites == null) {
                return null;
            }

            Ji particle;
            if (this.config != null) {
                // 使用配置创建粒子
                particle = this.config.configure(level, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites);
            } else {
                // 使用默认配置
                particle = new Ji(level, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites);
            }

            return particle;
        }
    }

}
