/*
 * Builds and detonates BaseExplosion instances from fixed parameter presets. Each named preset
 * creates a fresh BaseExplosion.Config, overwrites some of its fields and passes it to
 * createCustomExplosion, which constructs the explosion and calls explode in the same call. Any
 * field a preset leaves alone keeps whatever value the Config constructor gives it. The echo
 * preset also schedules two weaker follow-up blasts on the server executor, and the cascade preset
 * fires a capped series of shrinking blasts at offsets around the centre.
 * createCustomBaseExplosion builds an instance without detonating it, so the caller chooses when
 * to call explode.
 */
package beyond.utils.effectUtils.explosion;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class ExplosionFactory {

    /**
     * Uses the BaseExplosion constructor that takes no Config, so that constructor's own defaults
     * govern this blast; source may be null.
     */
    public static void createRealisticExplosion(Level level, double x, double y, double z, float power, @Nullable LivingEntity source) {
        BaseExplosion explosion = new BaseExplosion(level, x, y, z, power, source);
        explosion.explode();
    }

    /**
     * Every preset below ends here, and construction and explode run back to back. A caller who
     * needs to adjust or hold the instance before detonation should use createCustomBaseExplosion
     * instead.
     */
    public static void createCustomExplosion(Level level, double x, double y, double z, float power,
                                             @Nullable LivingEntity source,
                                             BaseExplosion.Config  config) {
        BaseExplosion explosion = new BaseExplosion(level, x, y, z, power, source, config);
        explosion.explode();
    }

    /**
     * 破片爆炸 - 大量弹片，不破坏方块
     *
     * @param level  世界
     * @param x      X坐标
     * @param y      Y坐标
     * @param z      Z坐标
     * @param power  爆炸强度
     * @param source 爆炸源（玩家或实体）
     */
    public static void createFragmentationExplosion(Level level, double x, double y, double z, float power, @Nullable LivingEntity source) {
        // A new Config on each call keeps the presets independent, because assigning fields on a
        // shared instance would carry one preset's settings into the next.
        BaseExplosion.Config config = new BaseExplosion.Config();

        // 配置为破片爆炸参数
        config.fragmentCountMultiplier = 40.0f;  // 增加弹片数量
        config.fragmentDamageMultiplier = 25.0f;  // 增加弹片伤害
        config.fragmentPenetration = 3.0f;        // 增加穿透能力
        config.fragmentSpread = 150.0f;           // 增加扩散角度

        // 启用破片视觉效果
        config.enableFragmentEffects = true;

        // 禁用方块破坏（只伤害实体）
        config.enableBlockDestruction = false;

        // 调整伤害分布 - 更强调击波
        config.shockwaveDamageMultiplier = 15.0f;

        // 增加粒子效果
        config.particleCountBase = 30;
        config.particleSpreadFactor = 0.8f;

        createCustomExplosion(level, x, y, z, power, source, config);
    }

    /**
     * 爆破弹 - 高穿透性破坏效果
     */
    public static void createDemolitionExplosion(Level level, double x, double y, double z, float power, @Nullable LivingEntity source) {
        BaseExplosion.Config config = new BaseExplosion.Config();

        // 更强的爆炸强度
        config.powerMultiplier = 12.0f;
        config.explosionStrengthFactor = 15.0f;

        // 击波伤害增强
        config.shockwaveDamageMultiplier = 15.0f;

        // 破片较少
        config.fragmentCountMultiplier = 5.0f;

        // 启用方块破坏
        config.enableBlockDestruction = true;
        // This preset sets both hardness fields together with enabling block destruction, while
        // presets that disable destruction leave them at their Config defaults.
        config.hardnessThresholdMultiplier = 1.5f;
        config.minDamageHardnessRatio = 0.5f;  // 更容易破坏方块

        // 调整噪声参数以获得更不规则的爆炸形状
        config.noiseFrequency = 0.2f;
        config.noiseAmplitude = 0.3f;

        // 禁用破片效果
        config.enableFragmentEffects = false;

        // 视线检测步长
        config.occlusionCheckStep = 0.7f;

        // 降低遮挡衰减系数（穿透更强）
        config.occlusionAttenuationFactor = 0.4f;

        // 增加粒子数量
        config.particleCountBase = 80;

        createCustomExplosion(level, x, y, z, power, source, config);
    }

    /**
     * 冲击波 - 专注于实体伤害的爆炸
     */
    public static void createShockwaveExplosion(Level level, double x, double y, double z, float power, @Nullable LivingEntity source) {
        BaseExplosion.Config config = new BaseExplosion.Config();

        // 大幅增强击波伤害
        config.shockwaveDamageMultiplier = 35.0f;

        // 禁用破片
        config.fragmentCountMultiplier = 0.0f;

        // 调整爆炸参数以获得更大的伤害半径
        config.powerMultiplier = 10.0f;
        // Shockwave sets fragmentCountMultiplier to 0 and disables fragment effects and block
        // destruction, so among the fields set here only the shockwave multiplier of 35 addresses
        // damage.
        config.explosionStrengthFactor = 8.0f;

        // 不破坏方块
        config.enableBlockDestruction = false;

        // 禁用破片效果
        config.enableFragmentEffects = false;

        // 视线检测步长
        config.occlusionCheckStep = 0.3f;

        // 提高遮挡衰减系数（更容易穿透）
        config.occlusionAttenuationFactor = 0.8f;

        // 粒子效果
        config.particleCountBase = 60;
        config.particleSpreadFactor = 1.5f;

        createCustomExplosion(level, x, y, z, power, source, config);
    }

    /**
     * 燃烧弹
     */
    public static void createIncendiaryExplosion(Level level, double x, double y, double z, float power, @Nullable LivingEntity source) {
        BaseExplosion.Config config = new BaseExplosion.Config();

        // 平衡的伤害分布
        config.shockwaveDamageMultiplier = 20.0f;
        // No fire-specific field is set here, so this preset differs from the others only through
        // these multipliers and the particle and noise values below.
        config.fragmentCountMultiplier = 10.0f;

        // 不破坏方块
        config.enableBlockDestruction = false;

        // 爆炸参数
        config.powerMultiplier = 7.0f;
        config.explosionStrengthFactor = 5.0f;

        // 增加粒子效果
        config.particleCountBase = 100;
        config.particleSpreadFactor = 1.8f;

        // 调整噪声以获得不规则的火焰形状
        config.noiseFrequency = 0.5f;
        config.noiseAmplitude = 0.6f;

        createCustomExplosion(level, x, y, z, power, source, config);
    }

    /**
     * 重型炮弹 - 平衡的大范围破坏
     */
    public static void createHeavyArtilleryExplosion(Level level, double x, double y, double z, float power, @Nullable LivingEntity source) {
        BaseExplosion.Config config = new BaseExplosion.Config();

        // 强大的爆炸参数
        config.powerMultiplier = 15.0f;
        // These are the largest powerMultiplier and explosionStrengthFactor of all presets (15 and
        // 25).
        config.explosionStrengthFactor = 25.0f;

        // 平衡的伤害分布
        config.shockwaveDamageMultiplier = 30.0f;
        config.fragmentCountMultiplier = 15.0f;
        config.fragmentPenetration = 4.0f;

        // 启用方块破坏（更强的破坏力）
        config.enableBlockDestruction = true;
        config.hardnessThresholdMultiplier = 2.0f;
        config.minDamageHardnessRatio = 0.4f;

        // 调整噪声参数
        config.noiseFrequency = 0.15f;
        config.noiseAmplitude = 0.25f;

        // 大量粒子效果
        config.particleCountBase = 150;
        config.particleSpreadFactor = 2.0f;

        createCustomExplosion(level, x, y, z, power, source, config);
    }

    /**
     * 精确打击 - 专门针对特定目标的爆炸
     */
    public static void createPrecisionExplosion(Level level, double x, double y, double z, float power, @Nullable LivingEntity source) {
        BaseExplosion.Config config = new BaseExplosion.Config();

        // 集中的爆炸能量
        config.powerMultiplier = 4.0f;
        // Precision pairs the lowest powerMultiplier of the presets that set it (4) with the
        // highest shockwaveDamageMultiplier (40) below.
        config.explosionStrengthFactor = 8.0f;

        // 高集中的击波伤害
        config.shockwaveDamageMultiplier = 40.0f;
        config.fragmentCountMultiplier = 8.0f;

        // 窄角度的破片扩散
        config.fragmentSpread = 90.0f;

        // 选择性方块破坏
        config.enableBlockDestruction = true;
        config.hardnessThresholdMultiplier = 1.8f;
        config.minDamageHardnessRatio = 0.7f;

        // 高精度噪声（规则形状）
        config.noiseFrequency = 0.8f;
        config.noiseAmplitude = 0.2f;

        // 精确的视线检测
        config.occlusionCheckStep = 0.2f;
        // The smallest occlusionCheckStep (0.2) and the highest occlusionAttenuationFactor (0.9)
        // of all presets are both set here.
        config.occlusionAttenuationFactor = 0.9f;

        // 较少的粒子效果
        config.particleCountBase = 25;
        config.particleSpreadFactor = 0.5f;

        createCustomExplosion(level, x, y, z, power, source, config);
    }

    /**
     * 面杀爆弹 - 大范围但伤害分散
     */
    public static void createAreaDenialExplosion(Level level, double x, double y, double z, float power, @Nullable LivingEntity source) {
        BaseExplosion.Config config = new BaseExplosion.Config();

        // 中等爆炸能量
        config.powerMultiplier = 6.0f;
        config.explosionStrengthFactor = 12.0f;

        // 击波伤害
        config.shockwaveDamageMultiplier = 25.0f;

        // 大量弹片，广泛扩散
        config.fragmentCountMultiplier = 30.0f;
        config.fragmentSpread = 240.0f;  // 更广的扩散角度
        config.fragmentPenetration = 1.5f;  // 较低的穿透能力

        // 启用破片效果
        config.enableFragmentEffects = true;

        // 不破坏方块
        config.enableBlockDestruction = false;

        // 大量粒子效果以显示覆盖范围
        config.particleCountBase = 120;
        config.particleSpreadFactor = 1.3f;

        // 调整噪声参数
        config.noiseFrequency = 0.4f;
        config.noiseAmplitude = 0.5f;

        createCustomExplosion(level, x, y, z, power, source, config);
    }

    /**
     * 回声 - 延迟效果的爆炸
     */
    public static void createEchoExplosion(Level level, double x, double y, double z, float power, @Nullable LivingEntity source) {
        BaseExplosion.Config config = new BaseExplosion.Config();

        // 主爆炸
        config.powerMultiplier = 9.0f;
        config.explosionStrengthFactor = 6.0f;
        config.shockwaveDamageMultiplier = 18.0f;
        config.fragmentCountMultiplier = 0.0f;  // 禁用破片

        // 轻微的方块破坏
        config.enableBlockDestruction = true;
        config.hardnessThresholdMultiplier = 1.1f;
        config.minDamageHardnessRatio = 0.8f;

        // 调整噪声以获得不规则形状
        config.noiseFrequency = 0.25f;
        config.noiseAmplitude = 0.35f;

        // 降低遮挡衰减（穿透性强）
        config.occlusionAttenuationFactor = 0.3f;

        // 中等粒子效果
        config.particleCountBase = 70;
        config.particleSpreadFactor = 1.2f;

        // 执行主爆炸
        createCustomExplosion(level, x, y, z, power, source, config);

        // 延迟执行回声爆炸（仅服务端且爆炸强度大于1.5时）
        if (!level.f_46443_ && power > 1.5f) {
            // This line is reached only when f_46443_ is false and power exceeds 1.5, so weak
            // blasts never schedule echoes.
            ServerLevel serverLevel = (ServerLevel) level;

            // The echo task is handed to the server executor after 200 ms, so it runs on the server
            // thread without holding up its ticks in the meantime; the cast above relies on the
            // client check.
            CompletableFuture.delayedExecutor(200, TimeUnit.MILLISECONDS, serverLevel.m_7654_()).execute(() -> {  // 200ms延迟
                // Each echo gets 60% of the original power, so for power 3.0 each echo gets 1.8.
                float echoPower = power * 0.6f;
                if (echoPower > 0.5f) {
                    // Offsets scale with the original power rather than echoPower. For power 3.0
                    // the first echo lands 2.4 along +x, and the second lands 1.5 along -x and 1.5
                    // along +z, both at the original y.
                    double offset1 = power * 0.8;
                    double offset2 = power * 0.5;

                    // The lambda captures the main blast's config, source and level, so both
                    // echoes reuse that same Config object and fire one after the other inside the
                    // single delayed task.
                    createCustomExplosion(level, x + offset1, y, z, echoPower, source, config);
                    createCustomExplosion(level, x - offset2, y, z + offset2, echoPower, source, config);
                }
            });
        }
    }
    /**
     * 级联爆炸 - 在附近随机位置连续触发多次爆炸
     */
    public static void createCascadeExplosion(Level level, double x, double y, double z, float power, @Nullable LivingEntity source, int cascadeCount) {
        BaseExplosion.Config config = new BaseExplosion.Config();

        // 中等爆炸参数
        config.powerMultiplier = 5.0f;
        config.explosionStrengthFactor = 8.0f;
        config.shockwaveDamageMultiplier = 15.0f;
        config.fragmentCountMultiplier = 12.0f;

        // 启用方块破坏
        config.enableBlockDestruction = true;
        config.hardnessThresholdMultiplier = 1.3f;
        config.minDamageHardnessRatio = 0.6f;

        // 中等粒子效果
        config.particleCountBase = 40;

        // 限制级联数量
        cascadeCount = Math.min(cascadeCount, 5);

        // cascadeCount was capped at 5 above, and a zero or negative count skips the loop so no
        // explosion fires at all.
        for (int i = 0; i < cascadeCount; i++) {
            // Each step loses 20% of the original power. With power 4 the blasts are 4, 3.2, 2.4,
            // 1.6 and 0.8. With power 1 they are 1, 0.8, 0.6 and 0.4, and the fifth step at 0.2
            // hits the break.
            float cascadePower = power * (1.0f - i * 0.2f);  // 每次衰减20%
            // Later steps would only be weaker, so the loop breaks at the first step below 0.3
            // rather than skipping it.
            if (cascadePower < 0.3f) break;

            // 交错位置
            double offsetX = (level.f_46441_.m_188500_() - 0.5) * power * 2;
            // Each offset subtracts 0.5 from the value of m_188500_ and scales the result by the
            // base power. The vertical factor is 0.5 against 2 horizontally, which keeps the
            // cascade flatter than it is wide. Because cascadePower is not used here, every step
            // spreads over the same area however weak it is.
            double offsetY = (level.f_46441_.m_188500_() - 0.5) * power * 0.5;
            double offsetZ =  (level.f_46441_.m_188500_() - 0.5) * power * 2;

            // All cascade blasts share one Config and fire synchronously within this call, with no
            // delay between them, unlike the scheduled echo blasts.
            createCustomExplosion(level, x + offsetX, y + offsetY, z + offsetZ, cascadePower, source, config);
        }
    }


    /**
     * 创建自定义 BaseExplosion 实例，并且不执行爆炸
     *
     * @param level  世界
     * @param x      X坐标
     * @param y      Y坐标
     * @param z      Z坐标
     * @param power  爆炸强度
     * @param source 爆炸源
     * @param config 自定义配置
     * @return 配置好的 BaseExplosion 实例
     */
    public static BaseExplosion createCustomBaseExplosion(Level level, double x, double y, double z, float power,
                                                          @Nullable LivingEntity source, BaseExplosion.Config config) {
        // Unlike createCustomExplosion, this method does not call explode, so nothing happens in
        // the world until the caller invokes it on the returned instance.
        return new BaseExplosion(level, x, y, z, power, source, config);
    }
}
