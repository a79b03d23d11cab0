/*
 * Builds a heavily armoured enemy on BaseEntity that harms its target on a timer and adds sound,
 * screen and particle effects. Its m_8119_ override runs two countdowns: one deals
 * HurtTargetUnit.TrueHurt damage to the current m_5448_ target and, for a Player target, plays the
 * EA sound and shows the "ji" face image; the other plays the JI sound at the entity itself. When
 * the level's f_46443_ flag is set, the same call also drives breath and aimed particles. Melee
 * hits, incoming damage and target changes add damage, an effect, particles, or the same sound and
 * face pair.
 */
package beyond.gameContent.entity.CoEntity.BIO_078_TearsUrgency;

import beyond.client.screen.config.FaceScreenManager;
import beyond.gameContent.entity.AI.foundTargetGoal;
import beyond.gameContent.entity.baseEntity.BaseEntity;
import beyond.register.particleRegister;
import beyond.register.soundEventRegistry;
import beyond.utils.Unit.HurtTargetUnit;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/*
* 泪愈者实体类
*/
public class TearsUrgencyEntity extends BaseEntity {

    // 粒子生成控制
    private static final int BREATH_PARTICLE_INTERVAL = 5;  // 呼吸粒子生成间隔（ticks）
    /**
     * Each particle interval counts m_8119_ calls. With 15, one aimed particle is emitted on every
     * 15th call while a target is in range; the breath interval of 5 works the same way but needs
     * no target.
     */
    private static final int TARGET_PARTICLE_INTERVAL = 15; // 锁定目标粒子生成间隔（ticks）

    // 粒子生成计时器
    private int breathParticleTimer = 0;
    /**
     * Both timers count up and return to 0 when they fire. targetParticleTimer only advances while
     * a target is within range, so it pauses rather than resets when the target leaves.
     */
    private int targetParticleTimer = 0;

    private final int soundCooldownCount = 521;
    /**
     * Starting at 2, the first JI sound plays on the third m_8119_ call (2 to 1, 1 to 0, then the
     * else branch). After that the reset to 521 gives 521 decrementing calls plus the firing call,
     * so one sound every 522 calls.
     */
    private int soundCooldown = 2;

    private final int eaCooldownCount = 100;
    /**
     * Follows the same pattern as soundCooldown: the first pulse comes on the third call, then one
     * every 101 calls because the reset value is eaCooldownCount (100).
     */
    private int eaCooldown = 2;

    public TearsUrgencyEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
        setDoHurtTime(25); // 攻击间隔：25tick
        setDoHurtDistance(1.2f); // 攻击距离：1.2格
        setDieRandom(0); // 无保底复活
        setKind("078"); // 异常体编号
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The cooldown resets whether or not a target exists, so a target acquired mid-cycle waits
        // for the next pulse rather than being hit at once.
        if (eaCooldown > 0) {
            eaCooldown--;
        }else{
            eaCooldown = eaCooldownCount;
            if(this.m_5448_() != null){
                // Damage applies to any LivingEntity target, while the sound and face image below
                // are reserved for Player targets.
                HurtTargetUnit.TrueHurt(this,this.m_5448_(),2,5,1,true);
            }
            if(this.m_5448_() != null && this.m_5448_() instanceof Player){
                this.m_9236_().m_5594_(null, this.m_5448_().m_20183_(), soundEventRegistry.EA.get(), SoundSource.PLAYERS, 1.0f, 1.0f);
                FaceScreenManager.showFaceImage("ji", 600, 600, 30);
            }
        }
        if (soundCooldown > 0) {
            soundCooldown--;
        }else{
            soundCooldown = soundCooldownCount;
            // This sound is placed at the entity's own block position in the MUSIC source, whereas
            // the EA sound goes to the target's position in PLAYERS.
            this.m_9236_().m_5594_(null, this.m_20183_(), soundEventRegistry.JI.get(), SoundSource.MUSIC, 1.0f, 1.0f);
        }
        
        // 客户端粒子生成（仅在客户端执行）
        if (this.m_9236_().f_46443_) {
            // 1. 呼吸时粒子逸散
            breathParticleTimer++;
            if (breathParticleTimer >= BREATH_PARTICLE_INTERVAL) {
                spawnBreathParticle();
                breathParticleTimer = 0;
            }
            
            // 2. 锁定目标后粒子出行
            LivingEntity target = this.m_5448_();
            // The threshold 400.0 is 20 squared, which matches the 20-block range in the comment,
            // so the m_20280_ result is compared as a squared distance. For example, 15 blocks
            // gives 225 and passes, while 21 gives 441 and fails.
            if (target != null && this.m_20280_(target) < 400.0) { // 20格内生成
                targetParticleTimer++;
                if (targetParticleTimer >= TARGET_PARTICLE_INTERVAL) {
                    spawnTargetParticle(target);
                    targetParticleTimer = 0;
                }
            }
        }
    }
    
    /**
     * 生成呼吸时的粒子逸散效果
     * 在嘴部位置生成小粒子，向周围随机飘散
     */
    private void spawnBreathParticle() {
        // This repeats the caller's f_46443_ guard, so the method does nothing if it is called
        // without that guard.
        if (this.m_9236_().f_46443_) {
            // 获取嘴部位置（眼睛高度下方0.2格）
            double mouthY = this.m_20188_() - 0.2;
            // The mouth point is pushed 0.5 along the x and z components of m_20154_. Its y
            // component is not used, so pitch never moves the point vertically; only the fixed 0.2
            // drop below m_20188_ does.
            double mouthX = this.m_20185_() + this.m_20154_().f_82479_ * 0.5; // 正前方0.5格
            double mouthZ = this.m_20189_() + this.m_20154_().f_82481_ * 0.5;
            
            // 添加随机偏移，使粒子更自然
            mouthX += (this.f_19796_.m_188500_() - 0.5) * 0.3;
            mouthY += (this.f_19796_.m_188500_() - 0.5) * 0.2;
            mouthZ += (this.f_19796_.m_188500_() - 0.5) * 0.3;
            
            // 随机速度，模拟呼吸的飘散效果
            double velocityX = this.m_20154_().f_82479_ * 0.05 + (this.f_19796_.m_188500_() - 0.5) * 0.02;
            // A base upward drift of 0.01 plus jitter of at most ±0.005 keeps vertical speed
            // between 0.005 and 0.015 under that same range, so breath particles always rise.
            double velocityY = 0.01 + (this.f_19796_.m_188500_() - 0.5) * 0.01; // 轻微向上飘散
            double velocityZ = this.m_20154_().f_82481_ * 0.05 + (this.f_19796_.m_188500_() - 0.5) * 0.02;
            
            ParticleOptions particleType = particleRegister.JI.get();
            this.m_9236_().m_7106_(particleType, mouthX, mouthY, mouthZ, velocityX, velocityY, velocityZ);
        }
    }
    
    /**
     * 生成锁定目标后的粒子出行效果
     * 从实体向目标发射粒子
     */
    private void spawnTargetParticle(LivingEntity target) {
        if (this.m_9236_().f_46443_) {
            // 实体位置（80%身高处）
            double startX = this.m_20185_();
            // The particle starts at 80% of this entity's m_20206_ and aims at 50% of the
            // target's, so it travels from upper body to mid-body.
            double startY = this.m_20186_() + this.m_20206_() * 0.8;
            double startZ = this.m_20189_();
            
            // 目标位置
            double endX = target.m_20185_();
            double endY = target.m_20186_() + target.m_20206_() * 0.5;
            double endZ = target.m_20189_();
            
            // 计算方向向量
            double dirX = endX - startX;
            double dirY = endY - startY;
            double dirZ = endZ - startZ;
            
            // 标准化方向向量
            double distance = Math.sqrt(dirX * dirX + dirY * dirY + dirZ * dirZ);
            // When both points coincide the distance is 0, and dividing would give NaN components;
            // in that case no particle is emitted.
            if (distance > 0) {
                dirX /= distance;
                dirY /= distance;
                dirZ /= distance;
                
                // 粒子速度（向目标移动）
                double speed = 0.3; // 粒子飞行速度
                // With the direction scaled to length 1, speed 0.3 gives a velocity of length 0.3
                // before jitter. For example, a target straight along +x yields (0.3, 0, 0).
                double velocityX = dirX * speed;
                double velocityY = dirY * speed;
                double velocityZ = dirZ * speed;
                
                // 添加轻微的随机性
                velocityX += (this.f_19796_.m_188500_() - 0.5) * 0.05;
                velocityY += (this.f_19796_.m_188500_() - 0.5) * 0.03;
                velocityZ += (this.f_19796_.m_188500_() - 0.5) * 0.05;
                
                ParticleOptions particleType = particleRegister.JI.get();
                // 在实体位置生成粒子，使其向目标飞行
                this.m_9236_().m_7106_(particleType, startX, startY, startZ, velocityX, velocityY, velocityZ);
            }
        }
    }


    @Override
    public boolean doHurtGoal(LivingEntity entity) {
        // Every hit deals TrueHurt damage, applies f_19597_ with duration 200 and amplifier 244 as
        // passed to MobEffectInstance, emits particles when f_46443_ is set, and returns whatever
        // BaseEntity.doHurtGoal returns.
        HurtTargetUnit.TrueHurt(this,entity,2,2,1,true);
        // 缓慢效果
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_,200,244));

        // 攻击时粒子效果（仅客户端）
        if (this.m_9236_().f_46443_) {
            spawnAttackParticles(entity);
        }
        return super.doHurtGoal(entity);
    }
    
    /**
     * 生成攻击时的粒子效果
     * 在目标位置生成爆发性粒子
     */
    private void spawnAttackParticles(LivingEntity target) {
        // 在目标位置生成多个粒子，形成爆发效果
        int particleCount = 5;
        // There is no f_46443_ check inside this method; it relies on doHurtGoal's guard. Five
        // particles are spread up to ±0.25 per axis around the target's mid-height, each moving
        // upward at 0.05 to 0.1 if m_188500_ is in [0, 1).
        for (int i = 0; i < particleCount; i++) {
            double offsetX = (this.f_19796_.m_188500_() - 0.5) * 0.5;
            double offsetY = (this.f_19796_.m_188500_() - 0.5) * 0.5;
            double offsetZ = (this.f_19796_.m_188500_() - 0.5) * 0.5;
            
            double velocityX = (this.f_19796_.m_188500_() - 0.5) * 0.1;
            double velocityY = 0.05 + this.f_19796_.m_188500_() * 0.05; // 向上飞散
            double velocityZ = (this.f_19796_.m_188500_() - 0.5) * 0.1;
            
            ParticleOptions particleType = particleRegister.JI.get();
            this.m_9236_().m_7106_(particleType,
                    target.m_20185_() + offsetX,
                    target.m_20186_() + target.m_20206_() * 0.5 + offsetY,
                    target.m_20189_() + offsetZ,
                    velocityX, velocityY, velocityZ);
        }
    }

    @Override
    public void beHurtForSetHealth(float damage) {
        // 受伤时粒子效果（仅客户端）
        if (this.m_9236_().f_46443_) {
            // The particles are emitted before the parent's health handling runs.
            spawnHurtParticles();
        }
        super.beHurtForSetHealth(damage);
    }
    
    /**
     * 生成受伤时的粒子效果
     */
    private void spawnHurtParticles() {
        // 在实体位置生成受伤粒子效果
        int particleCount = 8;
        for (int i = 0; i < particleCount; i++) {
            // Offsets are scaled by m_20205_ sideways and by m_20206_ upward, so the eight
            // particles cover the entity's box from its base up.
            double offsetX = (this.f_19796_.m_188500_() - 0.5) * this.m_20205_();
            double offsetY = this.f_19796_.m_188500_() * this.m_20206_();
            double offsetZ = (this.f_19796_.m_188500_() - 0.5) * this.m_20205_();
            
            double velocityX = (this.f_19796_.m_188500_() - 0.5) * 0.15;
            double velocityY = 0.1 + this.f_19796_.m_188500_() * 0.1; // 向上飞散
            double velocityZ = (this.f_19796_.m_188500_() - 0.5) * 0.15;
            
            ParticleOptions particleType = particleRegister.JI.get();
            this.m_9236_().m_7106_(particleType,
                    this.m_20185_() + offsetX,
                    this.m_20186_() + offsetY,
                    this.m_20189_() + offsetZ,
                    velocityX, velocityY, velocityZ);
        }
    }

    /*
    * 设置实体属性
    * */
    public static AttributeSupplier.Builder createAttributes() {
        // Six Attributes entries are set on top of the builder from Zombie.m_34328_(). f_22276_ is
        // 1024 here, against 55 for FakeHumanEntity.
        return Zombie.m_34328_() //继承于僵尸属性
                .m_22268_(Attributes.f_22276_, 1024.0D)
                .m_22268_(Attributes.f_22281_, 4.0D)
                .m_22268_(Attributes.f_22279_, 0.2D)
                .m_22268_(Attributes.f_22277_, 20.0D)
                .m_22268_(Attributes.f_22284_, 15.0D)
                .m_22268_(Attributes.f_22278_, 1.0D);
    }

    @Override
    protected void m_7472_(DamageSource damageSource, int looting, boolean recentlyHitIn) {
        // This adds nothing to the parent's drops, unlike FakeHumanEntity, which appends an item.
        super.m_7472_(damageSource, looting, recentlyHitIn);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.4D, false){
            @Override
            public boolean m_8045_() {
                // The parent's m_8045_ result is extended with the requirement that f_25540_ still
                // has a non-null m_5448_.
                return super.m_8045_() && f_25540_.m_5448_() != null;
            }
        });
        // This goal shares priority 1 with the melee goal, and its first argument is 28, where
        // FakeHumanEntity passes 8.
        this.f_21345_.m_25352_(1, new foundTargetGoal(this,28,1,false,true));
    }

    @Override
    public void m_6710_(@Nullable LivingEntity target) {
        super.m_6710_(target);
        // 锁定到玩家时
        if (target instanceof Player player) {
            this.m_9236_().m_5594_(null, target.m_20183_(), soundEventRegistry.EA.get(), SoundSource.PLAYERS, 1.0f, 1.0f);
            FaceScreenManager.showFaceImage("ji", 600, 600, 30);
        }
    }
}
