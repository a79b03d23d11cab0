/*
 * Runs a custom explosion on the server at a fixed point. The constructor scales range, damage,
 * fragment count and base strength from power and a Config. explode() then runs particles,
 * shockwave damage, fragment rays, block destruction and sound, in that order. Shockwave damage
 * and block destruction both get their strength from calculateExplosionStrengthAtDistance, which
 * multiplies a quadratic falloff, a seeded gradient-noise term and an optional ray-marched
 * occlusion factor. A static, lazily built table maps some blocks to replacement states for blocks
 * that are damaged but not destroyed, and a per-explosion RandomSource drives particle positions,
 * fragment directions, damage rolls and occlusion rays.
 */
package beyond.utils.effectUtils.explosion;

import com.google.common.collect.Maps;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.Lazy;
import net.minecraftforge.registries.ForgeRegistries;

public class BaseExplosion {
    /**
     * Built by createDestructionMap on the first get() from transformBlock and then shared by
     * every explosion, so the block-registry scan runs at first use rather than when the class
     * loads.
     */
    private static final Lazy<Map<Block, Function<BlockPos, BlockState>>> DESTRUCTION_MAP = Lazy.of(BaseExplosion::createDestructionMap);
    /**
     * Tuning values read by the constructor and the effect methods. The instance is kept by
     * reference, so edits after construction change values read later (noise, occlusion,
     * thresholds, particles) but not those already multiplied into the final fields.
     */
    public static class Config {
        /**
         * maxRange = power × this. With the default 8, a power-1 explosion reaches 8 blocks for
         * shockwave and block shells, and fragments travel half of that.
         */
        public float powerMultiplier = 8.0F;              // 爆炸半径倍数
        /**
         * Peak shockwave damage before the distance and strength factors are applied.
         */
        public float shockwaveDamageMultiplier = 25.0F;   // 冲击波伤害倍数
        /**
         * Peak fragment damage, later scaled by the fraction of penetration left and a 0.6–1.4
         * random roll.
         */
        public float fragmentDamageMultiplier = 15.0F;    // 破片伤害倍数
        /**
         * Multiplied by power and truncated to int; power 0.5 gives 10 fragments.
         */
        public float fragmentCountMultiplier = 20.0F;     // 破片数量倍数
        /**
         * In degrees. applyFragmentDamage converts it to radians, uses it as the full jitter width
         * for theta, and uses half of it for phi.
         */
        public float fragmentSpread = 180.0F;             // 破片散布角度
        /**
         * Each fragment's starting budget; every solid step subtracts hardness × 0.1 + resistance
         * × 0.05, and the fragment stops at or below zero.
         */
        public float fragmentPenetration = 2.0F;          // 破片穿透能力（用于计算穿透方块数量）

        // 爆炸破坏参数
        public float explosionStrengthFactor = 10.0F;     // 爆炸强度系数
        /**
         * A block is destroyed when the effective strength exceeds its hardness × this.
         */
        public float hardnessThresholdMultiplier = 1.2F;  // 方块硬度阈值倍数
        /**
         * Between hardness × 0.6 and hardness × 1.2 (defaults), a block is transformed through the
         * destruction map instead of removed.
         */
        public float minDamageHardnessRatio = 0.6F;       // 最小伤害硬度比例

        // 噪声影响参数
        public float noiseFrequency = 0.3F;               // 噪声频率
        /**
         * The strength factor becomes (1 + noise × this), i.e. 1 + 0.4 × noise by default.
         */
        public float noiseAmplitude = 0.4F;               // 噪声振幅

        // 障碍物影响参数
        public float occlusionCheckStep = 0.5F;           // 检查障碍物的步长（设为正值启用障碍物影响）
        /**
         * Each solid sample multiplies attenuation by 1 − (min(resistance, 100) / 100) × this; an
         * occlusionCheckStep of zero or below skips occlusion in both the shockwave and block
         * paths.
         */
        public float occlusionAttenuationFactor = 0.5F;   // 障碍物衰减因子

        /**
         * Read only in explode(); false skips the whole shell pass.
         */
        public boolean enableBlockDestruction = true;     // 启用方块破坏
        public boolean enableFragmentEffects = true;      // 启用破片效果

        /**
         * particleCount = (int)(power × this), e.g. 50 at power 1; the ring and column passes then
         * use 20% and 10% of that.
         */
        public int particleCountBase = 50;                // 基础粒子数量
        /**
         * Scales particle velocity, which is the particle's offset times a 0.1–0.4 speed factor.
         */
        public float particleSpreadFactor = 1.0F;         // 粒子散布因子
    }

    // 爆炸粒子类型
    private static final List<Supplier<ParticleOptions>> EXPLOSION_PARTICLES = Arrays.asList(
            () -> ParticleTypes.f_123777_,
            () -> ParticleTypes.f_123796_,
            () -> ParticleTypes.f_123762_,
            () -> ParticleTypes.f_123759_,
            () -> ParticleTypes.f_123813_,
            () -> ParticleTypes.f_123812_
    );

    private final Level level;
    public final double x;
    public final double y;
    public final double z;
    /**
     * Clamped to at least 0.1 so range and baseExplosionStrength stay positive;
     * baseExplosionStrength is a divisor in the shockwave formula.
     */
    public final float power;
    private final float shockwaveDamage;
    private final float fragmentDamage;
    /**
     * Divisor for every normalized distance and the cutoff for entities and block shells.
     */
    private final float maxRange;
    @Nullable
    private final LivingEntity source;
    private final Config config;

    public final int fragmentCount;
    public final float fragmentSpread;
    public final float fragmentPenetration;

    // 爆炸强度计算
    private final float baseExplosionStrength;

    // 随机源
    private final RandomSource random;
    /**
     * Seeded from this explosion's random source, so each explosion gets its own noise pattern.
     */
    private final ExplosionNoiseGenerator noiseGenerator;

    public BaseExplosion(Level level, double x, double y, double z, float power, @Nullable LivingEntity source) {
        this(level, x, y, z, power, source, new Config());
    }

    public BaseExplosion(Level level, double x, double y, double z, float power, @Nullable LivingEntity source, Config config) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
        this.power = Math.max(power, 0.1F); // 确保威力不小于0.1
        this.source = source;
        this.config = config;
        // A fresh source per explosion; the noise seed is drawn from it on the next line, before
        // any effect uses it.
        this.random = RandomSource.m_216327_();
        this.noiseGenerator = new ExplosionNoiseGenerator(random.m_188505_());

        // 预计算效果值
        this.maxRange = this.power * config.powerMultiplier;
        this.shockwaveDamage = this.power * config.shockwaveDamageMultiplier;
        this.fragmentDamage = this.power * config.fragmentDamageMultiplier;
        // With power 1 and default factors this is 10, the strength at distance 0 with zero noise
        // and no occlusion.
        this.baseExplosionStrength = this.power * config.explosionStrengthFactor;

        // 破片相关参数
        this.fragmentCount = (int)(this.power * config.fragmentCountMultiplier);
        this.fragmentSpread = config.fragmentSpread;
        this.fragmentPenetration = config.fragmentPenetration;
    }

    /**
     * Shockwave occlusion and fragment tracing read block states, so both run before
     * applyBlockDestruction and see the terrain before this explosion removes or replaces blocks.
     */
    public void explode() {
        // Continues only when f_46443_ is false; the ServerLevel cast below relies on being
        // reached only in that case.
        if (level.f_46443_) return;

        ServerLevel serverLevel = (ServerLevel)level;

        // 1. 创建爆炸粒子效果
        createExplosionParticles(serverLevel);

        // 2. 应用冲击波伤害
        applyShockwaveDamage(serverLevel);

        // 3. 应用破片伤害
        if (config.enableFragmentEffects) {
            applyFragmentDamage(serverLevel);
        }

        // 4. 应用方块破坏（核心功能）
        if (config.enableBlockDestruction) {
            applyBlockDestruction(serverLevel);
        }

        // 5. 播放爆炸声音
        playExplosionSound(serverLevel);
    }

    private void createExplosionParticles(ServerLevel serverLevel) {
        // Power 1 gives 50 burst particles, 10 ring and 5 column particles; power 0.1 gives 5, 1
        // and 0.
        int particleCount = (int)(this.power * config.particleCountBase);

        // 创建大量爆炸粒子
        for (int i = 0; i < particleCount; i++) {
            // 球形随机分布
            double theta = random.m_188500_() * 2 * Math.PI;
            // phi is uniform in [0, π], so points gather toward the poles, unlike the area-uniform
            // acos sampling in processBlockShell.
            double phi = random.m_188500_() * Math.PI;
            // Burst points lie within power × 0.5 of the centre, e.g. half a block at power 1, far
            // inside maxRange.
            double radius = random.m_188500_() * this.power * 0.5; // 粒子在范围内随机分布

            double offsetX = radius * Math.sin(phi) * Math.cos(theta);
            double offsetY = radius * Math.cos(phi);
            double offsetZ = radius * Math.sin(phi) * Math.sin(theta);

            // 随机粒子类型
            ParticleOptions particleType = EXPLOSION_PARTICLES.get(random.m_188503_(EXPLOSION_PARTICLES.size())).get();

            // 粒子速度 - 基于粒子散布因子调整
            double speedFactor = random.m_188500_() * 0.3 + 0.1;
            // Velocity is parallel to the offset, so particles move outward, and faster the
            // farther out they start.
            double velX = offsetX * speedFactor * config.particleSpreadFactor;
            double velY = offsetY * speedFactor * config.particleSpreadFactor;
            double velZ = offsetZ * speedFactor * config.particleSpreadFactor;

            serverLevel.m_8767_(
                    particleType,
                    x + offsetX, y + offsetY, z + offsetZ,
                    0,
                    velX, velY, velZ,
                    0.1
            );
        }

        // 地面环形粒子
        int ringCount = (int)(particleCount * 0.2);
        // Ring particles start at the explosion's y, up to power × 0.7 out horizontally, with only
        // an upward velocity of 0.2–0.5.
        for (int i = 0; i < ringCount; i++) {
            double angle = random.m_188500_() * 2 * Math.PI;
            double distance = random.m_188500_() * this.power * 0.7;
            double offsetX = Math.cos(angle) * distance;
            double offsetZ = Math.sin(angle) * distance;

            serverLevel.m_8767_(
                    ParticleTypes.f_123796_,
                    x + offsetX,
                    y,
                    z + offsetZ,
                    0,
                    0, 0.2 + random.m_188500_() * 0.3, 0,
                    0.05
            );
        }

        // 中心柱状粒子
        int columnCount = (int)(particleCount * 0.1);
        // Column particles sit within ±power × 0.15 of the centre in x and z.
        for (int i = 0; i < columnCount; i++) {
            double offsetX = (random.m_188500_() - 0.5) * this.power * 0.3;
            double offsetZ = (random.m_188500_() - 0.5) * this.power * 0.3;

            serverLevel.m_8767_(
                    ParticleTypes.f_123777_,
                    x + offsetX,
                    y,
                    z + offsetZ,
                    3,
                    0.1, 0.5 + random.m_188500_() * 0.3, 0.1,
                    0.02
            );
        }
    }

    private void applyShockwaveDamage(ServerLevel serverLevel) {
        // A cube of half-width maxRange. The distance test below removes its corners, e.g. an
        // entity offset (8, 8, 0) at power 1 is inside the box but about 11.3 away.
        AABB affectedArea = new AABB(
                x - maxRange, y - maxRange, z - maxRange,
                x + maxRange, y + maxRange, z + maxRange
        );

        // Only entities that are not the source, have m_6084_ true and are LivingEntity pass the
        // filter.
        List<Entity> entities = serverLevel.m_6249_(
                (Entity) null,
                affectedArea,
                e -> e != source && e.m_6084_() && e instanceof LivingEntity
        );

        for (Entity entity : entities) {
            // The square root is the straight-line distance compared with maxRange and passed to
            // the strength and knockback helpers.
            double distance = Math.sqrt(entity.m_20275_(x, y, z));
            if (distance > maxRange) continue;

            // 计算该位置的爆炸强度（考虑障碍物）
            float explosionStrength = calculateExplosionStrengthAtDistance((float)distance);

            // 距离衰减
            float distanceFactor = 1.0F - (float)(distance / maxRange);
            distanceFactor = Mth.m_14036_(distanceFactor, 0.0F, 1.0F);

            // At power 1 with defaults, an entity 4 blocks away with zero noise and no occlusion
            // gets strength 7.5, ratio 0.75 and distanceFactor 0.5, so damage = 25 × 0.5 × 0.75 =
            // 9.375. Overall damage falls off roughly as (1 − d/R)(1 − (d/R)²).
            float damage = shockwaveDamage * distanceFactor * (explosionStrength / baseExplosionStrength);

            // Values of 0.1 or less are dropped, which covers entities near maxRange where both
            // factors approach zero.
            if (damage > 0.1F) { // 确保有最小伤害
                DamageSource damageSource = createDamageSource();
                // Knockback then receives damage × 0.1, e.g. 0.9375 in the 4-block case.
                entity.m_6469_(damageSource, damage);

                // 添加击退效果
                applyKnockback(entity, damage * 0.1F, distance);

                // 添加粒子效果
                if (random.m_188501_() < 0.3F) {
                    // About 30% of damaged entities also get a particle burst at their position.
                    serverLevel.m_8767_(
                            ParticleTypes.f_123798_,
                            entity.m_20185_(),
                            entity.m_20188_(),
                            entity.m_20189_(),
                            3,
                            0.3, 0.3, 0.3,
                            0.02
                    );
                }
            }
        }
    }

    /**
     * The noise is sampled at (x + d, y, z + d), so it depends only on distance and every point on
     * one shell shares it; occlusion draws a new random ray on each call. At d = maxRange the
     * falloff, and therefore the result, is 0.
     */
    private float calculateExplosionStrengthAtDistance(float distance) {
        // 基础强度随距离衰减
        float normalizedDistance = distance / maxRange;
        // Quadratic falloff: 1 at the centre, 0.75 at half range, 0 at maxRange. Both callers skip
        // distances above maxRange, so it never goes negative.
        float distanceAttenuation = 1.0F - normalizedDistance * normalizedDistance;

        // 噪声影响
        float noise = noiseGenerator.getNoise(
                (float)(x + distance),
                (float)y,
                (float)(z + distance),
                config.noiseFrequency
        ) * config.noiseAmplitude;

        // 障碍物影响
        float occlusionAttenuation = 1.0F;
        if (config.occlusionCheckStep > 0) {
            occlusionAttenuation = calculateOcclusionAttenuation(distance);
        }

        // E.g. 10 × 0.75 × (1 + 0.4 × noise) × occlusion at half range for power 1.
        return baseExplosionStrength * distanceAttenuation * (1.0F + noise) * occlusionAttenuation;
    }

    /**
     * Marches from the centre along a randomly chosen direction, not toward the target, sampling
     * every occlusionCheckStep up to the given distance, so repeated calls for one distance can
     * differ.
     */
    private float calculateOcclusionAttenuation(float distance) {
        // 简化的障碍物衰减计算
        if (distance <= 0.5) return 1.0F;

        // 沿随机方向从中心发出射线
        Vec3 startPos = new Vec3(x, y, z);
        Vec3 endPos = new Vec3(
                x + (random.m_188500_() - 0.5) * 2,
                y + (random.m_188500_() - 0.5) * 2,
                z + (random.m_188500_() - 0.5) * 2
        );
        // Unit vector toward a random point in the 2×2×2 cube around the centre.
        Vec3 direction = endPos.m_82546_(startPos).m_82541_();

        float attenuation = 1.0F;
        float step = config.occlusionCheckStep;
        // Distance 4 with step 0.5 gives 8 samples; distance 0.9 gives 1.
        int steps = (int)(distance / step);

        // Sampling ends early once attenuation falls to 0.01 or below, since further samples
        // barely change it.
        for (int i = 1; i <= steps && attenuation > 0.01F; i++) {
            Vec3 checkPos = startPos.m_82549_(direction.m_82490_(i * step));
            BlockPos blockPos = BlockPos.m_274446_(checkPos);
            BlockState state = level.m_8055_(blockPos);

            // 如果方块不是空气或液体源，减少强度
            if (!state.m_60795_() && !state.m_60819_().m_76170_()) {
                // Resistance is capped at 100 and scaled to 0–1. Resistance 6 gives 0.06 and a
                // factor of 1 − 0.03 = 0.97; resistance 100 or more halves attenuation with the
                // default factor.
                float blockResistance = Math.min(state.m_60734_().m_7325_(), 100.0f) / 100.0f;
                attenuation *= (1.0F - blockResistance * config.occlusionAttenuationFactor);
            }
        }

        return Mth.m_14036_(attenuation, 0.0F, 1.0F);
    }

    /**
     * Used for shockwave hits; with no source, both entity arguments are null.
     */
    private DamageSource createDamageSource() {
        if (source != null) {
            return level.m_269111_().m_269036_(source, source);
        } else {
            return level.m_269111_().m_269036_(null, null);
        }
    }

    /**
     * Pushes along the line from centre to entity. In the 4-block example, strength 0.9375 ×
     * distanceFactor 0.5 = 0.46875 along that line, plus 0.1 + 0.15 = 0.25 added to y.
     */
    private void applyKnockback(Entity entity, float strength, double distance) {
        Vec3 direction = new Vec3(
                entity.m_20185_() - x,
                entity.m_20186_() - y,
                entity.m_20189_() - z
        ).m_82541_();

        // 根据距离和威力应用击退
        float distanceFactor = 1.0F - (float)(distance / maxRange);
        float finalStrength = strength * distanceFactor;

        // 向上抛起
        float verticalBoost = 0.1F + distanceFactor * 0.3F;

        entity.m_5997_(
                direction.f_82479_ * finalStrength,
                direction.f_82480_ * finalStrength + verticalBoost,
                direction.f_82481_ * finalStrength
        );
    }

    /**
     * Every fragment draws independent angles and is traced separately; there are 20 at power 1
     * with defaults.
     */
    private void applyFragmentDamage(ServerLevel serverLevel) {
        for (int i = 0; i < fragmentCount; i++) {
            // 随机方向
            double theta = random.m_188500_() * 2 * Math.PI;
            // Base polar angle lies in [0, 0.8π] before jitter.
            double phi = random.m_188500_() * Math.PI * 0.8;

            // 限制在指定角度范围内
            double spreadAngle = fragmentSpread * (Math.PI / 180.0);
            // With spread 180° the jitter is ±π/2 on theta and ±π/4 on phi.
            theta += (random.m_188500_() - 0.5) * spreadAngle;
            phi += (random.m_188500_() - 0.5) * spreadAngle * 0.5;
            phi = Mth.m_14008_(phi, 0.05, Math.PI * 0.95);

            // Spherical to Cartesian; dirY = cos(phi), so a small phi aims upward.
            double dirX = Math.sin(phi) * Math.cos(theta);
            double dirY = Math.cos(phi);
            double dirZ = Math.sin(phi) * Math.sin(theta);

            Vec3 direction = new Vec3(dirX, dirY, dirZ).m_82541_();

            // 应用破片
            traceFragment(serverLevel, direction);
        }
    }

    /**
     * Advances 0.25 blocks per step up to maxRange / 2 (16 steps at power 1). Entities are checked
     * before blocks at each step, so a fragment hits an entity with whatever penetration it has
     * left at that point.
     */
    private void traceFragment(ServerLevel serverLevel, Vec3 direction) {
        Vec3 currentPos = new Vec3(x, y, z);
        float penetrationLeft = fragmentPenetration;
        float maxDistance = maxRange * 0.5F;
        // Holds the block type that last produced crack particles, so passing through more of the
        // same type does not repeat them.
        Block lastHitBlock = null;

        // The loop ends at the distance limit, when penetration reaches zero, or on the first
        // entity hit.
        for (float distance = 0; distance < maxDistance && penetrationLeft > 0; distance += 0.25F) {
            currentPos = currentPos.m_82549_(direction.m_82490_(0.25));
            BlockPos blockPos = BlockPos.m_274446_(currentPos);
            BlockState state = level.m_8055_(blockPos);

            // 检查是否击中实体
            if (checkFragmentHit(serverLevel, currentPos, penetrationLeft)) {
                break; // 击中实体后停止
            }

            // 如果击中方块
            if (!state.m_60795_() && !state.m_60819_().m_76170_()) {
                float blockHardness = Math.max(state.m_60800_(level, blockPos), 0.0f);
                float blockResistance = Math.max(state.m_60734_().m_7325_(), 0.0f);
                // Hardness 1.5 and resistance 6 cost 0.15 + 0.3 = 0.45 per step. The default
                // budget of 2 drops to 0.2 after four steps and to −0.25 on the fifth, ending the
                // trace. An axis-aligned block spans four steps.
                float penetrationCost = blockHardness * 0.1f + blockResistance * 0.05f;
                penetrationLeft -= penetrationCost;

                // 生成被击中方块的粒子效果
                if (random.m_188501_() < 0.4f && lastHitBlock != state.m_60734_()) {
                    serverLevel.m_8767_(
                            new BlockParticleOption(ParticleTypes.f_123794_, state),
                            currentPos.f_82479_, currentPos.f_82480_, currentPos.f_82481_,
                            2,
                            0.1, 0.1, 0.1,
                            0.02
                    );
                    // Updated only when crack particles were actually spawned.
                    lastHitBlock = state.m_60734_();
                }

                // 破片穿过方块的粒子效果
                if (random.m_188501_() < 0.3f) {
                    serverLevel.m_8767_(
                            ParticleTypes.f_123797_,
                            currentPos.f_82479_, currentPos.f_82480_, currentPos.f_82481_,
                            1,
                            0.05, 0.05, 0.05,
                            0.01
                    );
                }

                // 如果穿透能力不足，停止
                if (penetrationLeft <= 0f) {
                    // 破片停止时的粒子效果
                    serverLevel.m_8767_(
                            ParticleTypes.f_123797_,
                            currentPos.f_82479_, currentPos.f_82480_, currentPos.f_82481_,
                            5,
                            0.1, 0.1, 0.1,
                            0.03
                    );
                    break;
                }
            }
        }
    }

    /**
     * Looks for living, non-source entities in a small box at pos. It damages only the first one
     * in the list and returns true so traceFragment stops, so each fragment damages at most one
     * entity.
     */
    private boolean checkFragmentHit(ServerLevel serverLevel, Vec3 pos, float penetration) {
        AABB hitBox = new AABB(pos, pos).m_82400_(0.3);
        List<LivingEntity> hitEntities = serverLevel.m_6443_(
                LivingEntity.class,
                hitBox,
                entity -> entity != source && entity.m_6084_()
        );

        if (!hitEntities.isEmpty()) {
            LivingEntity target = hitEntities.get(0);
            // With 1 of 2 penetration left at power 1: 15 × 0.5 = 7.5, then × 0.6–1.4 gives 4.5 to
            // 10.5.
            float damage = fragmentDamage * (penetration / fragmentPenetration);
            damage *= (0.6f + random.m_188501_() * 0.8f); // 随机伤害

            // Passes source as both entities even when it is null, without the branch
            // createDamageSource uses.
            DamageSource damageSource = level.m_269111_().m_269299_(source, source);
            target.m_6469_(damageSource, damage);

            // 粒子效果
            serverLevel.m_8767_(
                    ParticleTypes.f_123798_,
                    target.m_20185_(),
                    target.m_20188_(),
                    target.m_20189_(),
                    5,
                    0.2, 0.2, 0.2,
                    0.01
            );
            return true;
        }
        return false;
    }

    /**
     * 应用爆炸方块破坏效果
     */
    private void applyBlockDestruction(ServerLevel serverLevel) {
        // 爆炸影响半径
        int radius = (int)Math.ceil(maxRange);

        // 从中心向外处理，逐层应用伤害
        for (int r = 0; r <= radius; r++) {
            // 处理该半径的球壳
            processBlockShell(serverLevel, r);
        }
    }

    // 辅助方法：处理球壳上的方块
    private void processBlockShell(ServerLevel serverLevel, int radius) {
        // 获取距离中心的距离
        float shellDistance = radius;

        // 如果超出最大范围，跳过
        if (shellDistance > maxRange) return;

        // 计算该点的爆炸强度
        float baseStrength = calculateExplosionStrengthAtDistance(shellDistance);

        // 在球面上随机取点
        int points = (int)(radius * radius * 4);
        // applyBlockDestruction visits shells r = 0..ceil(maxRange); each shell takes 4r² random
        // samples, so r = 0 samples nothing and power 1 samples 4 × (1 + 4 + … + 64) = 816 points.
        // A shell above maxRange is skipped, so power 0.1 (range 0.8, ceil 1) touches no blocks.
        // The same block can be sampled more than once.
        for (int i = 0; i < points; i++) {
            // 使用球面坐标生成随机点
            double theta = random.m_188500_() * 2 * Math.PI;
            // acos(2u − 1) spreads samples evenly over the sphere's area.
            double phi = Math.acos(2 * random.m_188500_() - 1);

            double offsetX = shellDistance * Math.sin(phi) * Math.cos(theta);
            double offsetY = shellDistance * Math.cos(phi);
            double offsetZ = shellDistance * Math.sin(phi) * Math.sin(theta);

            // The offset point is converted to the BlockPos that is tested.
            BlockPos pos = BlockPos.m_274561_(x + offsetX, y + offsetY, z + offsetZ);
            // Every sample on a shell shares that shell's strength; only occlusion varies per
            // block.
            processBlockAtPosition(serverLevel, pos, baseStrength);
        }
    }

    // 辅助方法：处理特定位置的方块
    private void processBlockAtPosition(ServerLevel serverLevel, BlockPos pos, float explosionStrength) {
        // 获取方块状态
        BlockState state = level.m_8055_(pos);

        // 跳过空气、液体源和不可破坏方块
        if (state.m_60795_() || state.m_60819_().m_76170_() ||
                state.m_60734_() == Blocks.f_50752_ || state.m_60734_() == Blocks.f_50375_ ||
                state.m_60800_(level, pos) < 0) {
            // Skips states failing either of the two state checks, the two listed blocks, and any
            // block whose hardness value is negative.
            return;
        }

        // 计算方块硬度
        float blockHardness = Math.max(state.m_60800_(level, pos), 0.0f);
        float blockResistance = Math.max(state.m_60734_().m_7325_(), 0.0f);

        // 应用障碍物影响
        float occlusion = config.occlusionCheckStep > 0 ? calculateOcclusionAttenuation((float)Math.sqrt(pos.m_203198_(x, y, z))) : 1.0F;
        // Occlusion is recomputed per block with a new random ray, using that position's distance
        // from the centre.
        float effectiveStrength = explosionStrength * occlusion;

        // 判断是否破坏方块
        if (effectiveStrength > blockHardness * config.hardnessThresholdMultiplier) {
            // At shell 4, power 1, zero noise and no occlusion, the strength is 7.5. Hardness 1.5
            // is destroyed (7.5 > 1.8); hardness 10 fails 12 but passes 6 and is transformed;
            // hardness 50 is untouched.
            destroyBlock(serverLevel, pos, state);
        } else if (effectiveStrength > blockHardness * config.minDamageHardnessRatio) {
            transformBlock(serverLevel, pos, state);
        }
    }

    /**
     * Spawns crack and extra particles around the block centre, then removes the block through the
     * level call with false and the source entity.
     */
    private void destroyBlock(ServerLevel serverLevel, BlockPos pos, BlockState state) {
        // 方块破碎粒子效果
        serverLevel.m_8767_(
                new BlockParticleOption(ParticleTypes.f_123794_, state),
                pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
                10,
                0.3, 0.3, 0.3,
                0.05
        );

        // 额外粒子效果
        for (int i = 0; i < 5; i++) {
            double offsetX = (random.m_188500_() - 0.5) * 0.6;
            double offsetY = (random.m_188500_() - 0.5) * 0.6;
            double offsetZ = (random.m_188500_() - 0.5) * 0.6;

            serverLevel.m_8767_(
                    ParticleTypes.f_123759_,
                    pos.m_123341_() + 0.5 + offsetX,
                    pos.m_123342_() + 0.5 + offsetY,
                    pos.m_123343_() + 0.5 + offsetZ,
                    1,
                    0, 0, 0,
                    0.02
            );
        }

        // 方块破坏
        level.m_46953_(pos, false, source);
    }

    /**
     * Blocks without a map entry are left unchanged. Mapped entries roll their own probability,
     * and the result is written only when it differs from the original state and from f_50016_'s
     * default state.
     */
    private void transformBlock(ServerLevel serverLevel, BlockPos pos, BlockState originalState) {
        // 检查是否有预定义的转换
        Map<Block, Function<BlockPos, BlockState>> destructionMap = DESTRUCTION_MAP.get();
        Block block = originalState.m_60734_();

        if (destructionMap.containsKey(block)) {
            BlockState newState = destructionMap.get(block).apply(pos);
            // 确保转换后的方块与原方块不同且不是空气
            if (newState != originalState && newState != Blocks.f_50016_.m_49966_()) {
                // The particles use originalState, so they show the block that was replaced.
                level.m_7731_(pos, newState, 3);

                // 添加转换粒子效果
                serverLevel.m_8767_(
                        new BlockParticleOption(ParticleTypes.f_123794_, originalState),
                        pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
                        5,
                        0.2, 0.2, 0.2,
                        0.03
                );
            }
        }
    }

    private void playExplosionSound(ServerLevel serverLevel) {
        // Power 1 gives volume 2; power 2 and above hits the cap of 4. Pitch lies in 0.8–1.2.
        float volume = Math.min(power * 2.0F, 4.0F);
        float pitch = 0.8F + random.m_188501_() * 0.4F;

        // 播放爆炸声音
        serverLevel.m_6263_(
                null,
                x, y, z,
                SoundEvents.f_11913_,
                SoundSource.BLOCKS,
                volume,
                pitch
        );

        // 添加额外的重低音效
        if (power > 2.0F) {
            // Only above power 2: a second, ambient-category sound at half volume and pitch × 0.7
            // (0.56–0.84).
            serverLevel.m_6263_(
                    null,
                    x, y, z,
                    SoundEvents.f_11913_,
                    SoundSource.AMBIENT,
                    volume * 0.5F,
                    pitch * 0.7F
            );
        }
    }

    /**
     * 爆炸噪声生成器
     */
    private static class ExplosionNoiseGenerator {
        private final RandomSource random;
        /**
         * 512 entries whose second half copies the first, so lookups up to index 511 in getNoise
         * stay in bounds.
         */
        private final float[] permutation;

        public ExplosionNoiseGenerator(long seed) {
            this.random = RandomSource.m_216335_(seed);
            this.permutation = new float[512];
            // Each entry is drawn independently from 0–255, so values can repeat; it is not a
            // shuffled permutation.
            for (int i = 0; i < 256; i++) {
                permutation[i] = random.m_188503_(256);
                permutation[i + 256] = permutation[i];
            }
        }

        public float getNoise(float x, float y, float z, float frequency) {
            x *= frequency;
            y *= frequency;
            z *= frequency;

            // Lattice cell index, masked to 0–255 so negative coordinates also index the table.
            int X = (int)Math.floor(x) & 255;
            int Y = (int)Math.floor(y) & 255;
            int Z = (int)Math.floor(z) & 255;

            // Leaves the position inside the cell, in [0, 1).
            x -= (int)Math.floor(x);
            y -= (int)Math.floor(y);
            z -= (int)Math.floor(z);

            // Eased weights for the three interpolation axes.
            float u = fade(x);
            float v = fade(y);
            float w = fade(z);

            // The table holds whole numbers 0..255, so each lookup hashes to a seeded offset.
            int A = (int)permutation[X] + Y;
            // A and B are at most 255 + 255 = 510, and the same holds for AA through BB, so their
            // +1 lookups reach at most 511.
            int AA = (int)permutation[A] + Z;
            int AB = (int)permutation[A + 1] + Z;
            int B = (int)permutation[X + 1] + Y;
            int BA = (int)permutation[B] + Z;
            int BB = (int)permutation[B + 1] + Z;

            // Trilinear blend of the eight corner gradient values using the eased weights.
            return lerp(w,
                    lerp(v,
                            lerp(u, grad(permutation[AA], x, y, z),
                                    grad(permutation[BA], x - 1, y, z)),
                            lerp(u, grad(permutation[AB], x, y - 1, z),
                                    grad(permutation[BB], x - 1, y - 1, z))),
                    lerp(v,
                            lerp(u, grad(permutation[AA + 1], x, y, z - 1),
                                    grad(permutation[BA + 1], x - 1, y, z - 1)),
                            lerp(u, grad(permutation[AB + 1], x, y - 1, z - 1),
                                    grad(permutation[BB + 1], x - 1, y - 1, z - 1))));
        }

        private float fade(float t) {
            // 6t⁵ − 15t⁴ + 10t³: 0 at 0, 0.5 at 0.5, 1 at 1, with zero slope at both ends so
            // neighbouring cells join smoothly.
            return t * t * t * (t * (t * 6 - 15) + 10);
        }

        private float lerp(float t, float a, float b) {
            return a + t * (b - a);
        }

        private float grad(float hash, float x, float y, float z) {
            // The low four bits choose a gradient combination; e.g. h = 5 gives u = x, v = z and
            // the result −x + z.
            int h = (int)hash & 15;
            float u = h < 8 ? x : y;
            float v = h < 4 ? y : h == 12 || h == 14 ? x : z;
            return ((h & 1) == 0 ? u : -u) + ((h & 2) == 0 ? v : -v);
        }
    }

    // 方块转换映射表
    private static Map<Block, Function<BlockPos, BlockState>> createDestructionMap() {
        Map<Block, Function<BlockPos, BlockState>> map = Maps.newHashMap();
        // One source shared by all entries and reused on every later transform; the lambdas ignore
        // pos.
        RandomSource random = RandomSource.m_216327_();

        // 基础转换
        map.put(Blocks.f_50440_, pos -> Blocks.f_50493_.m_49966_());
        map.put(Blocks.f_50195_, pos -> Blocks.f_50493_.m_49966_());
        map.put(Blocks.f_50599_, pos -> Blocks.f_50493_.m_49966_());

        // Entries of this shape roll on each call: here 40% return the alternate state, otherwise
        // the block's own default state.
        map.put(Blocks.f_50493_, pos -> random.m_188501_() < 0.4f ? Blocks.f_50546_.m_49966_() : Blocks.f_50493_.m_49966_());
        map.put(Blocks.f_50546_, pos -> random.m_188501_() < 0.3f ? Blocks.f_49994_.m_49966_() : Blocks.f_50546_.m_49966_());

        // 特殊方块处理
        map.put(Blocks.f_220864_, pos -> Blocks.f_50129_.m_49966_());

        map.put(Blocks.f_49992_, pos -> random.m_188501_() < 0.7f ? Blocks.f_50016_.m_49966_() : Blocks.f_49992_.m_49966_());
        map.put(Blocks.f_49993_, pos -> random.m_188501_() < 0.7f ? Blocks.f_50016_.m_49966_() : Blocks.f_49993_.m_49966_());
        map.put(Blocks.f_49994_, pos -> random.m_188501_() < 0.5f ? Blocks.f_50016_.m_49966_() : Blocks.f_49994_.m_49966_());

        // 玻璃破碎处理
        List<Block> glassBlocks = Arrays.asList(
                Blocks.f_50058_,
                Blocks.f_50147_, Blocks.f_50148_,
                Blocks.f_50202_, Blocks.f_50203_,
                Blocks.f_50204_, Blocks.f_50205_,
                Blocks.f_50206_, Blocks.f_50207_,
                Blocks.f_50208_, Blocks.f_50209_,
                Blocks.f_50210_, Blocks.f_50211_,
                Blocks.f_50212_, Blocks.f_50213_,
                Blocks.f_50214_, Blocks.f_50215_
        );

        for (Block glass : glassBlocks) {
            // Every listed block gets the same entry returning f_50016_'s default state.
            map.put(glass, pos -> Blocks.f_50016_.m_49966_());
        }

        // 玻璃板处理
        List<Block> glassPaneBlocks = Arrays.asList(
                Blocks.f_50185_,
                Blocks.f_50303_, Blocks.f_50304_,
                Blocks.f_50305_, Blocks.f_50306_,
                Blocks.f_50307_, Blocks.f_50361_,
                Blocks.f_50362_, Blocks.f_50363_,
                Blocks.f_50364_, Blocks.f_50365_,
                Blocks.f_50366_, Blocks.f_50367_,
                Blocks.f_50368_, Blocks.f_50369_,
                Blocks.f_50370_, Blocks.f_50371_
        );

        for (Block pane : glassPaneBlocks) {
            map.put(pane, pos -> Blocks.f_50016_.m_49966_());
        }

        // 其他常见方块
        map.put(Blocks.f_50069_, pos -> random.m_188501_() < 0.9f ? Blocks.f_50652_.m_49966_() : Blocks.f_50069_.m_49966_());
        map.put(Blocks.f_152550_, pos -> random.m_188501_() < 0.8f ? Blocks.f_152551_.m_49966_() : Blocks.f_152550_.m_49966_());
        map.put(Blocks.f_50334_, pos -> random.m_188501_() < 0.6f ? Blocks.f_49994_.m_49966_() : Blocks.f_50334_.m_49966_());
        map.put(Blocks.f_50122_, pos -> random.m_188501_() < 0.6f ? Blocks.f_49994_.m_49966_() : Blocks.f_50122_.m_49966_());
        map.put(Blocks.f_50228_, pos -> random.m_188501_() < 0.6f ? Blocks.f_49994_.m_49966_() : Blocks.f_50228_.m_49966_());
        map.put(Blocks.f_50222_, pos -> random.m_188501_() < 0.7f ? Blocks.f_50224_.m_49966_() : Blocks.f_50222_.m_49966_());
        map.put(Blocks.f_152589_, pos -> random.m_188501_() < 0.6f ? Blocks.f_152594_.m_49966_() : Blocks.f_152589_.m_49966_());
        map.put(Blocks.f_50197_, pos -> random.m_188501_() < 0.5f ? Blocks.f_50713_.m_49966_() : Blocks.f_50197_.m_49966_());
        map.put(Blocks.f_50735_, pos -> random.m_188501_() < 0.5f ? Blocks.f_50736_.m_49966_() : Blocks.f_50735_.m_49966_());
        map.put(Blocks.f_50352_, pos -> random.m_188501_() < 0.4f ? Blocks.f_152595_.m_49966_() : Blocks.f_50352_.m_49966_());

        // 自动为所有混凝土粉末方块添加处理
        for (Block block : ForgeRegistries.BLOCKS.getValues()) {
            // For each registered block whose key contains "concrete_powder", the namespace and
            // the "_concrete_powder" suffix are stripped, e.g. "minecraft:red_concrete_powder"
            // becomes "red" and then "minecraft:red_concrete". The lookup always uses the
            // minecraft namespace.
            String registryName = ForgeRegistries.BLOCKS.getKey(block).toString();
            if (registryName.contains("concrete_powder")) {
                String color = registryName.substring(registryName.indexOf(':') + 1).replace("_concrete_powder", "");
                String concreteName = "minecraft:" + color + "_concrete";
                Block concreteBlock = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(concreteName));
                // Only a non-null lookup adds an entry, which returns the concrete state 80% of
                // the time and the powder's own default state otherwise.
                if (concreteBlock != null) {
                    map.put(block, pos -> random.m_188501_() < 0.8f ? concreteBlock.m_49966_() : block.m_49966_());
                }
            }
        }

        return map;
    }
}
