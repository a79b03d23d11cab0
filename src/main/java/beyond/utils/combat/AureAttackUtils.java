/*
 * Area attacks shaped as a slice of an upright cylinder centred on the caster. A
 * CylindricalSectorConfig is filled in through its Builder, and executeCustomDirtBreakAttack then
 * hurts the living entities, and optionally breaks the blocks, that inSector accepts. Entities and
 * block centres both pass through inSector, so the two passes share one shape. build hands back
 * the very instance the builder keeps writing to.
 */
package beyond.utils.combat;

import beyond.gameContent.entity.baseEntity.BaseEntity;
import beyond.utils.Unit.HurtTargetUnit;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Area attacks shaped as a cylinder sector in front of the caster.
 */
public class AureAttackUtils {
    /**
     * The sector reaches horizontalRange from the caster's axis, from its feet up to verticalRange,
     * within angle/2 degrees either side of where it faces.
     */
    public static class CylindricalSectorConfig {
        /**
         * All of the geometry is measured from this caster's position and yaw at the moment the
         * attack runs.
         */
        private final LivingEntity caster;
        private float horizontalRange;
        private float verticalRange;
        /**
         * This is the full width in degrees: 90 covers 45 degrees on each side of the facing, and
         * 360 makes cos(180°) = -1, so the whole circle counts.
         */
        private float angle;
        /**
         * Each target rolls its own damage, evenly spread between minDamage and maxDamage.
         */
        private float minDamage;
        private float maxDamage;
        private int damageLevel;
        private float setHealthDamage;
        /**
         * Defaults to the zero vector. The x and z parts scale the push away from the caster, and
         * y is added unchanged.
         */
        private Vec3 knockback = Vec3.f_82478_;
        /**
         * With a factor of 0.5, a target at the edge of the range takes half damage. A factor
         * above 1 brings far targets to zero or negative damage, and TrueHurt then skips the
         * normal hit.
         */
        private float attenuationFactor;
        /**
         * This takes effect only when both caster and target are BaseEntity instances with equal,
         * non-null kind strings, compared with equals.
         */
        private boolean excludeSameKind;
        /**
         * Players are skipped unless this is set. Like every boolean here, it is false unless the
         * builder sets it.
         */
        private boolean includePlayers;
        private boolean damageAttenuation;
        private boolean applyKnockback;
        private boolean destroyBlocks;
        private boolean includeLiquids;
        private boolean hurtTick;
        private boolean protectGround;

        private CylindricalSectorConfig(LivingEntity caster) {
            this.caster = caster;
        }

        public static Builder builder(LivingEntity caster) {
            return new Builder(caster);
        }

        /**
         * Each setter writes straight into the config and returns the builder for chaining. Any
         * field left unset keeps the Java default of 0 or false, except knockback.
         */
        public static class Builder {
            private final CylindricalSectorConfig config;

            private Builder(LivingEntity caster) {
                this.config = new CylindricalSectorConfig(caster);
            }

            public Builder horizontalRange(float horizontalRange) {
                config.horizontalRange = horizontalRange;
                return this;
            }

            public Builder verticalRange(float verticalRange) {
                config.verticalRange = verticalRange;
                return this;
            }

            public Builder angle(float angle) {
                config.angle = angle;
                return this;
            }

            public Builder damage(float minDamage, float maxDamage) {
                config.minDamage = minDamage;
                config.maxDamage = maxDamage;
                return this;
            }

            public Builder damageLevel(int damageLevel) {
                config.damageLevel = damageLevel;
                return this;
            }

            public Builder setHealthDamage(float setHealthDamage) {
                config.setHealthDamage = setHealthDamage;
                return this;
            }

            public Builder knockback(Vec3 knockback) {
                config.knockback = knockback;
                return this;
            }

            public Builder attenuationFactor(float attenuationFactor) {
                config.attenuationFactor = attenuationFactor;
                return this;
            }

            public Builder excludeSameKind(boolean excludeSameKind) {
                config.excludeSameKind = excludeSameKind;
                return this;
            }

            public Builder includePlayers(boolean includePlayers) {
                config.includePlayers = includePlayers;
                return this;
            }

            public Builder damageAttenuation(boolean damageAttenuation) {
                config.damageAttenuation = damageAttenuation;
                return this;
            }

            public Builder applyKnockback(boolean applyKnockback) {
                config.applyKnockback = applyKnockback;
                return this;
            }

            public Builder destroyBlocks(boolean destroyBlocks) {
                config.destroyBlocks = destroyBlocks;
                return this;
            }

            public Builder includeLiquids(boolean includeLiquids) {
                config.includeLiquids = includeLiquids;
                return this;
            }

            public Builder hurtTick(boolean hurtTick) {
                config.hurtTick = hurtTick;
                return this;
            }

            public Builder protectGround(boolean protectGround) {
                config.protectGround = protectGround;
                return this;
            }

            public CylindricalSectorConfig build() {
                return config;
            }
        }
    }

    /**
     * Server only: true-hurts each living entity in the sector (damage falling off with distance
     * when damageAttenuation), pushes it away, and breaks the breakable blocks whose centres lie in
     * the sector.
     */
    public static void executeCustomDirtBreakAttack(CylindricalSectorConfig config) {
        LivingEntity caster = config.caster;
        Level level = caster.m_9236_();
        if (level.f_46443_) {
            return;
        }
        float range = config.horizontalRange;
        // This square box only encloses the cylinder from the caster's feet up to verticalRange;
        // the inSector filter then trims it down to the actual sector.
        AABB area = new AABB(caster.m_20185_() - range, caster.m_20186_(), caster.m_20189_() - range,
                caster.m_20185_() + range, caster.m_20186_() + config.verticalRange, caster.m_20189_() + range);
        // A target is tested at its own position point, so the entity counts only if that point
        // lies inside the sector.
        for (LivingEntity target : level.m_6443_(LivingEntity.class, area, e -> e != caster && e.m_6084_() && inSector(config, e.m_20182_()))) {
            if (target instanceof Player && !config.includePlayers) {
                continue;
            }
            if (config.excludeSameKind && caster instanceof BaseEntity self && target instanceof BaseEntity other
                    && other.getKind() != null && other.getKind().equals(self.getKind())) {
                continue;
            }
            double dx = target.m_20185_() - caster.m_20185_();
            double dz = target.m_20189_() - caster.m_20189_();
            double distance = Math.sqrt(dx * dx + dz * dz);
            // For example, with min 4, max 10 and a roll of 0.5, damage is 7. With a factor of 0.5
            // and a target at distance 3 of range 6, it becomes 7 × 0.75 = 5.25.
            float damage = config.minDamage + level.f_46441_.m_188501_() * (config.maxDamage - config.minDamage);
            if (config.damageAttenuation) {
                damage *= (float) (1 - config.attenuationFactor * distance / range);
            }
            // TrueHurt makes its own checks for the server side, spectators and creative players,
            // so a target may still come through unhurt.
            HurtTargetUnit.TrueHurt(caster, target, config.setHealthDamage, damage, config.damageLevel, config.hurtTick);
            // A target exactly on the caster's axis has distance 0; the check avoids dividing by
            // zero, and that target gets no push.
            if (config.applyKnockback && distance > 0) {
                // The horizontal direction is the unit offset. For knockback (1, 0.3, 1) and a
                // target at dx 3, dz 4, the vector is (0.6, 0.3, 0.8).
                target.m_5997_(dx / distance * config.knockback.f_82479_, config.knockback.f_82480_, dz / distance * config.knockback.f_82481_);
            }
        }
        if (!config.destroyBlocks) {
            return;
        }
        int feetY = (int) Math.floor(caster.m_20186_());
        // Rounding the range up covers blocks that lie only partly inside it: a range of 2.5 scans
        // 3 blocks on each side.
        int reach = (int) Math.ceil(range);
        BlockPos centre = caster.m_20183_();
        for (int x = -reach; x <= reach; x++) {
            for (int y = -1; y <= Math.ceil(config.verticalRange); y++) {
                for (int z = -reach; z <= reach; z++) {
                    BlockPos pos = new BlockPos(centre.m_123341_() + x, feetY + y, centre.m_123343_() + z);
                    // A block is judged by its centre point, so a block whose centre falls outside
                    // the sector stays even if part of it lies inside.
                    if (!inSector(config, new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5))
                            || config.protectGround && pos.m_123342_() < feetY) {
                        continue;
                    }
                    BlockState state = level.m_8055_(pos);
                    // Air is skipped, as is any block with a negative destroy value. A block whose
                    // fluid state passes the check is also skipped unless includeLiquids is set.
                    if (state.m_60795_() || state.m_60800_(level, pos) < 0 || !config.includeLiquids && state.m_60819_().m_76170_()) {
                        continue;
                    }
                    level.m_46953_(pos, true, caster);
                }
            }
        }
    }

    /**
     * Accepts a point within horizontalRange of the caster's axis, from its feet up to
     * verticalRange inclusive, and within angle/2 of its facing.
     */
    private static boolean inSector(CylindricalSectorConfig config, Vec3 point) {
        LivingEntity caster = config.caster;
        double dx = point.f_82479_ - caster.m_20185_();
        double dy = point.f_82480_ - caster.m_20186_();
        double dz = point.f_82481_ - caster.m_20189_();
        double distance = Math.sqrt(dx * dx + dz * dz);
        if (distance > config.horizontalRange || dy < 0 || dy > config.verticalRange) {
            return false;
        }
        // A point on the axis itself is accepted whatever the angle, which also avoids dividing by
        // a near-zero distance.
        if (distance < 1.0E-4) {
            return true;
        }
        double yaw = Math.toRadians(caster.m_146908_());
        // This dot product of the unit offset with the facing vector (-sin yaw, cos yaw) gives the
        // cosine of the angle off the facing. At yaw 0 a point at dz 5 gives 1, and a point at dx
        // 5 gives 0, which passes only when angle is 180 or more.
        double facing = (-Math.sin(yaw) * dx + Math.cos(yaw) * dz) / distance;
        return facing >= Math.cos(Math.toRadians(config.angle / 2));
    }
}
