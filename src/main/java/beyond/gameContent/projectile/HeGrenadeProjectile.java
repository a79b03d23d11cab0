/*
 * A thrown grenade entity that counts down a synced fuse and then explodes. Each m_8119_ call
 * where m_9236_().f_46443_ is false lowers FUSE_TIME by one. In the last ten counts that call
 * spawns warning particles, and at zero it calls explode, which requests the blast, sends
 * spherical and directed particle bursts, and removes the entity. On the other side, the call only
 * draws a trail. The fuse is written to the "FuseTime" tag and read back through setFuseTime, so
 * it stays at least 1.
 */
package beyond.gameContent.projectile;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class HeGrenadeProjectile extends ThrowableItemProjectile {
    /**
     * Synced integer slot for the remaining fuse count. It is seeded in m_8097_ and changed only
     * through setFuseTime.
     */
    private static final EntityDataAccessor<Integer> FUSE_TIME = SynchedEntityData.m_135353_(HeGrenadeProjectile.class, EntityDataSerializers.f_135028_);

    private static final int DEFAULT_FUSE_TIME = 60; // 3 seconds
    private static final float EXPLOSION_POWER = 4.0f;

    /**
     * Plain field that is neither synced nor saved; it only stops explode from running twice on
     * one instance.
     */
    private boolean hasExploded = false;

    public HeGrenadeProjectile(EntityType<? extends ThrowableItemProjectile> entityType, Level level) {
        super(entityType, level);
    }

    public HeGrenadeProjectile(EntityType<? extends ThrowableItemProjectile> entityType, Level level, LivingEntity thrower) {
        super(entityType, thrower, level);
    }

    @Override
    protected Item m_7881_() {
        return Items.f_41905_;
    }

    @Override
    protected void m_8097_() {
        // FUSE_TIME is seeded with DEFAULT_FUSE_TIME here, so a grenade never given setFuseTime
        // goes off on its 60th countdown call.
        super.m_8097_();
        // 初始化引信时间
        this.f_19804_.m_135372_(FUSE_TIME, DEFAULT_FUSE_TIME);
    }

    // 设置引信时间
    public void setFuseTime(int ticks) {
        // Values below 1 are clamped, so the stored fuse never reaches 0; setFuseTime(-5) stores
        // 1.
        this.f_19804_.m_135381_(FUSE_TIME, Math.max(1, ticks));
    }

    // 获取引信时间
    public int getFuseTime() {
        return this.f_19804_.m_135370_(FUSE_TIME);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // 更新倒计时
        if (!this.m_9236_().f_46443_) {
            // The decremented value is kept in a local because setFuseTime clamps it back to 1,
            // and only the local can reach 0. With the default 60, calls 1 to 59 store 59 down to
            // 1, and call 60 computes 0, stores 1 and explodes.
            int currentFuse = getFuseTime() - 1;
            setFuseTime(currentFuse);

            // 时间到，触发爆炸
            if (currentFuse <= 0 && !hasExploded) {
                // A fuse of 1 gives 0 on the first call, so it explodes without any warning
                // particles.
                explode();
            }
            // 时间快到时添加警告粒子
            else if (currentFuse <= 10) {
                // Runs while currentFuse is 10 down to 1, so with the default fuse ten calls of
                // five particles each come before the blast.
                spawnWarningParticles();
            }
        }
        // 客户端粒子效果
        else {
            spawnTrailParticles();
        }
    }

    // 触发爆炸
    private void explode() {
        // Checked and set first, so a repeat call returns at once even before the entity is
        // removed.
        if (this.hasExploded) return;
        this.hasExploded = true;

        if (!this.m_9236_().f_46443_) {
            ServerLevel serverLevel = (ServerLevel) this.m_9236_();

            // 创建爆炸
            serverLevel.m_255391_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    EXPLOSION_POWER, false, Level.ExplosionInteraction.BLOCK);

            // 爆炸粒子效果
            spawnExplosionParticles(serverLevel);

            // 移除实体
            this.m_146870_();
        }
    }

    // 爆炸粒子效果
    private void spawnExplosionParticles(ServerLevel level) {
        Vec3 pos = this.m_20182_();
        // The four waves take 40%, 25%, 20% and 15% of this with int truncation: 60, 37, 30 and 22
        // particles, 149 in all, before the 50 directed ones below.
        int particleCount = 150;

        // 第一波：从中心喷发的粒子
        spawnParticlesInSphere(level, ParticleTypes.f_123756_, pos, 3.0f, (int)(particleCount * 0.4));

        // 第二波：灼热粒子
        spawnParticlesInSphere(level, ParticleTypes.f_123755_, pos, 4.0f, (int)(particleCount * 0.25));

        // 第三波：烟雾粒子
        spawnParticlesInSphere(level, ParticleTypes.f_123777_, pos, 3.5f, (int)(particleCount * 0.2));

        // 第四波：火花粒子（快速向外飞散）
        spawnParticlesInSphere(level, ParticleTypes.f_123790_, pos, 5.0f, (int)(particleCount * 0.15));

        // 添加一些定向爆发效果
        for (int i = 0; i < 50; i++) {
            double offsetX = (this.f_19796_.m_188500_() - 0.5) * 2;
            double offsetY = (this.f_19796_.m_188500_() - 0.5) * 2;
            double offsetZ = (this.f_19796_.m_188500_() - 0.5) * 2;
            SimpleParticleType particleType;
            // i % 4 cycles the four wave types, so the 50 directed particles split 13, 13, 12 and
            // 12, each with an offset in [-1, 1) per axis.
            if (i % 4 == 0) {
                particleType = ParticleTypes.f_123756_;
            } else if (i % 4 == 1) {
                particleType = ParticleTypes.f_123755_;
            } else if (i % 4 == 2) {
                particleType = ParticleTypes.f_123777_;
            } else {
                particleType = ParticleTypes.f_123790_;
            }

            level.m_8767_(particleType, pos.f_82479_, pos.f_82480_, pos.f_82481_,
                    1, offsetX, offsetY, offsetZ, 0.1);
        }
    }

    // 在球体内生成粒子
    private void spawnParticlesInSphere(ServerLevel level, ParticleOptions particle, Vec3 center, float radius, int count) {
        for (int i = 0; i < count; i++) {
            double theta = 2 * Math.PI * this.f_19796_.m_188500_();
            // phi = acos(2u − 1) with a uniform theta makes directions uniform over the sphere
            // instead of crowding at the poles.
            double phi = Math.acos(2 * this.f_19796_.m_188500_() - 1);
            // The cube root spreads points evenly through the volume rather than packing them near
            // the centre; u = 0.125 gives r = radius × 0.5.
            double r = radius * Math.cbrt(this.f_19796_.m_188500_());

            double x = r * Math.sin(phi) * Math.cos(theta);
            double y = r * Math.sin(phi) * Math.sin(theta);
            double z = r * Math.cos(phi);

            // Speed lies in [0.05, 0.2). The per-axis values passed below are the offset times
            // this speed, so a point 3 out with speed 0.1 gets 0.3 along that direction.
            double speed = 0.05 + this.f_19796_.m_188500_() * 0.15;

            level.m_8767_(particle, center.f_82479_ + x, center.f_82480_ + y, center.f_82481_ + z,
                    0, x * speed, y * speed, z * speed, 1);
        }
    }

    // 警告粒子（倒数最后10刻）
    private void spawnWarningParticles() {
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            Vec3 pos = this.m_20182_();

            for (int i = 0; i < 5; i++) {
                // Offsets within ±0.25 per axis keep the cluster tight, and each of the five
                // particles picks one of two types by a coin flip.
                double offsetX = (this.f_19796_.m_188500_() - 0.5) * 0.5;
                double offsetY = (this.f_19796_.m_188500_() - 0.5) * 0.5;
                double offsetZ = (this.f_19796_.m_188500_() - 0.5) * 0.5;

                serverLevel.m_8767_(
                        this.f_19796_.m_188499_() ? ParticleTypes.f_123790_ : ParticleTypes.f_123777_,
                        pos.f_82479_ + offsetX, pos.f_82480_ + offsetY, pos.f_82481_ + offsetZ,
                        1, 0, 0, 0, 0
                );
            }
        }
    }

    // 飞行拖尾粒子效果（客户端）
    private void spawnTrailParticles() {
        // Repeats the caller's check, so a call from the other side does nothing.
        if (this.m_9236_().f_46443_) {
            Vec3 pos = this.m_20182_();

            // 生成一些拖尾效果
            if (this.f_19797_ % 3 == 0) {
                for (int i = 0; i < 2; i++) {
                    double offsetX = (this.f_19796_.m_188500_() - 0.5) * 0.2;
                    double offsetY = (this.f_19796_.m_188500_() - 0.5) * 0.2;
                    double offsetZ = (this.f_19796_.m_188500_() - 0.5) * 0.2;

                    this.m_9236_().m_7106_(
                            ParticleTypes.f_123762_,
                            pos.f_82479_ + offsetX, pos.f_82480_ + offsetY, pos.f_82481_ + offsetZ,
                            0, -0.05, 0
                    );
                }
            }
        }
    }

    public boolean hasExploded() {
        return this.hasExploded;
    }

    protected float getExplosionPower() {
        return EXPLOSION_POWER;
    }

    protected int getDefaultFuseTime() {
        return DEFAULT_FUSE_TIME;
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128405_("FuseTime", this.getFuseTime());
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        // If the key is absent, the value seeded in m_8097_ stays; a stored 0 or negative value is
        // raised to 1.
        if (compound.m_128441_("FuseTime")) {
            this.setFuseTime(compound.m_128451_("FuseTime"));
        }
    }
}
