/*
 * A GeckoLib-animated mob of kind "062" whose main attack is a delayed double sweep. A nearby hit
 * in m_6469_, or a doHurtGoal call, starts a 12 tick wind-up that sets isDohurt, stores the unit
 * direction toward the attacker or target, turns to face it and triggers the "do_hurt" animation.
 * m_8119_ counts the wind-up down while facing the stored direction, then fires fullyCustomAttack
 * and fullyCustomAttack2 together and clears the state. The same tick also plays an ambient sound
 * every 300 ticks and leaps at a close target at most once per 20 ticks.
 */
package beyond.gameContent.entity.CoEntity.BIO_062_DeathHunter;

import beyond.gameContent.entity.AI.foundTargetGoal;
import beyond.gameContent.entity.baseEntity.BaseEntity;
import beyond.register.soundEventRegistry;
import beyond.utils.combat.AureAttackUtils;
import beyond.utils.effectUtils.DeadEffectUtils;

import javax.annotation.Nullable;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class DeathHunterEntity extends BaseEntity {
    /**
     * Ticks since the last ambient sound; it advances only when f_46443_ is false.
     */
    private int soundTickTimer = 0;

    private static final int SOUND_INTERVAL = 300;
    /**
     * Ticks until the next leap is allowed; it starts at 20, so a new entity cannot leap during
     * its first 20 ticks.
     */
    private int jumpCooldown = 20;

    /**
     * True while a wind-up is pending; it stops a second hit or doHurtGoal call from restarting
     * the countdown.
     */
    private boolean isDohurt = false;
    /**
     * Wind-up length that m_8119_ counts down; the 25 passed to setDoHurtTime in the constructor
     * is not read in this class.
     */
    private final int do_hurt_time = 12;
    private int do_hurt_cooldown = 0;
    /**
     * A zero vector means no stored direction, and m_8119_ skips turning while it is zero.
     */
    private Vec3 attackDirection = Vec3.f_82478_; // 记录攻击方向
    public DeathHunterEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        setDoHurtTime(25);
        setDoHurtDistance(4);
        setDieRandom(0);
        setKind("062");
    }





    @Override
    public void beHurtForSetHealth(float damage) {
        // The sound and the blood spray happen before the parent handles the damage.
        this.m_9236_().m_5594_(null, this.m_20183_(), soundEventRegistry.MONSTER_CALL_3.get(), SoundSource.HOSTILE, 0.5f, 1f);
        DeadEffectUtils.spawnBloodSpray(this.m_9236_(), this);
        super.beHurtForSetHealth(damage);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (source.m_7639_() != null) {

            // Reacts only when m_20280_ to the source's entity is under 16 and no wind-up is
            // running; any other hit still reaches super below.
            if (this.m_20280_(source.m_7639_()) < 16 && !this.isDohurt) {

                this.isDohurt = true;
                this.do_hurt_cooldown = this.do_hurt_time;
                this.triggerAnim("do_hurt", "do_hurt");
                
                // 计算受伤方向并转向攻击者
                if (source.m_7639_() != null) {
                    Vec3 targetPos = source.m_7639_().m_20182_();
                    Vec3 selfPos = this.m_20182_();
                    this.attackDirection = targetPos.m_82546_(selfPos).m_82541_();
                    
                    // 实时转向攻击者方向
                    double xDiff = targetPos.f_82479_ - selfPos.f_82479_;
                    double zDiff = targetPos.f_82481_ - selfPos.f_82481_;
                    // atan2 gives the angle from +x toward +z in radians, the constant converts it
                    // to degrees, and 90 is subtracted. For example, an attacker straight along +z
                    // gives 90 - 90 = 0, and one along +x gives -90.
                    float targetYaw = (float) (Math.atan2(zDiff, xDiff) * 57.29577951308232) - 90.0F;
                    this.m_146922_(targetYaw);
                    // The f_20883_ and f_20885_ fields get the same yaw as the entity itself.
                    this.f_20883_ = targetYaw;
                    this.f_20885_ = targetYaw;
        
                    // 计算俯仰角看向攻击者
                    double yDiff = targetPos.f_82480_ - (selfPos.f_82480_ + this.m_20192_());
                    double horizontalDistance = Math.sqrt(xDiff * xDiff + zDiff * zDiff);
                    float pitch = (float) (Math.atan2(yDiff, horizontalDistance) * 57.29577951308232);
                    this.m_146926_(pitch);
                    this.m_146922_(targetYaw);
                    this.m_5618_(targetYaw);
                    this.m_5616_(targetYaw);
                }
            }


        }
        // Damage always passes through to the parent, whether or not a wind-up started.
        return super.m_6469_(source, amount);
    }

    @Override
    public void onEntityDie() {
        super.onEntityDie();
        DeadEffectUtils.spawnMeatExplosion(this.m_9236_(), this);


    }//死亡时

    @Override
    public boolean doHurtGoal(LivingEntity livingEntity) {
        // Unlike m_6469_, there is no distance check here; a call during a wind-up only plays the
        // sound below.
        if (!this.isDohurt) {

            this.isDohurt = true;
            this.do_hurt_cooldown = this.do_hurt_time;
            this.triggerAnim("do_hurt", "do_hurt");

            // 计算攻击方向并转向目标
            if (livingEntity != null) {
                Vec3 targetPos = livingEntity.m_20182_();
                Vec3 selfPos = this.m_20182_();
                this.attackDirection = targetPos.m_82546_(selfPos).m_82541_();

                // 实时转向目标方向
                double xDiff = targetPos.f_82479_ - selfPos.f_82479_;
                double zDiff = targetPos.f_82481_ - selfPos.f_82481_;
                float targetYaw = (float) (Math.atan2(zDiff, xDiff) * 57.29577951308232) - 90.0F;
                this.m_146922_(targetYaw);
                this.f_20883_ = targetYaw;
                this.f_20885_ = targetYaw;
    
                // 计算俯仰角看向目标
                double yDiff = targetPos.f_82480_ - (selfPos.f_82480_ + this.m_20192_());
                double horizontalDistance = Math.sqrt(xDiff * xDiff + zDiff * zDiff);
                float pitch = (float) (Math.atan2(yDiff, horizontalDistance) * 57.29577951308232);
                this.m_146926_(pitch);
                this.m_146922_(targetYaw);
                this.m_5618_(targetYaw);
                this.m_5616_(targetYaw);

            }


        }
        this.m_5496_(soundEventRegistry.MEAT.get(), 1f, 1f);

        // Reports success on every call.
        return true;
    }

    @Override
    public boolean foundGoal(LivingEntity livingEntity) {
        // Accepts any entity.
        return true;
    }


    @Override
    public void m_6710_(@Nullable LivingEntity livingEntity) {
        super.m_6710_(livingEntity);

        // Plays on every m_6710_ call, including one with null.
        this.m_9236_().m_5594_(null, this.m_20183_(), soundEventRegistry.MONSTER_CALL.get(), SoundSource.HOSTILE, 1f, 1f);

    }

    public void fullyCustomAttack() {

        // Tall sector: 5 horizontal, 3.2 vertical, 120 degrees, 18 to 30 damage, players excluded.
        AureAttackUtils.CylindricalSectorConfig config = AureAttackUtils.CylindricalSectorConfig.builder(this).horizontalRange(5).verticalRange(3.2f).angle(120).damage(18f,30f).damageLevel(1).setHealthDamage(4f).knockback(new Vec3(0.5, 0.3, 0.5)).excludeSameKind(true).includePlayers(false).damageAttenuation(true).attenuationFactor(0.8f).applyKnockback(true).destroyBlocks(true).includeLiquids(true).hurtTick(true).protectGround(true).build();
        AureAttackUtils.executeCustomDirtBreakAttack(config);
    }

    public void fullyCustomAttack2() {
        // Flat sector: 0.5 vertical, 180 degrees, 5 to 10 damage, players included; this sweep and
        // the tall one both run at the end of the same wind-up.
        AureAttackUtils.CylindricalSectorConfig config = AureAttackUtils.CylindricalSectorConfig.builder(this).horizontalRange(5).verticalRange(0.5f).angle(180).damage(5f,10f).damageLevel(1).setHealthDamage(2f).knockback(new Vec3(0.5, 0.3, 0.5)).excludeSameKind(true).includePlayers(true).damageAttenuation(true).attenuationFactor(0.8f).applyKnockback(true).destroyBlocks(true).includeLiquids(true).hurtTick(true).protectGround(true).build();
        AureAttackUtils.executeCustomDirtBreakAttack(config);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));

        // 正常的近战攻击目标
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.4, false) {
            @Override
            public boolean m_8045_() {
                // On top of the parent's check, keeps chasing only while m_5448_ is non-null.
                return super.m_8045_() && this.f_25540_.m_5448_() != null;
            }
        });

        // Shares priority 1 with the melee goal.
        this.f_21345_.m_25352_(1, new foundTargetGoal(this,28, 1, false, true));


    }



    @Override
    public void m_8119_() {
        super.m_8119_();



        if (this.isDohurt) {
            // The counter is set to 12 by the triggering call and decremented before the check
            // below, so the attacks fire on the 12th tick after it.
            this.do_hurt_cooldown--;
            
            // 实时转向攻击方向
            if (this.m_5448_() != null && !this.attackDirection.equals(Vec3.f_82478_)) {
                double xDiff = this.attackDirection.f_82479_;
                double zDiff = this.attackDirection.f_82481_;
                float targetYaw = (float) (Math.atan2(zDiff, xDiff) * 57.29577951308232) - 90.0F;
                this.m_146922_(targetYaw);
                this.f_20883_ = targetYaw;
                this.f_20885_ = targetYaw;
                this.m_146926_(10f);
            }
            
            if (this.do_hurt_cooldown <= 0) {

                this.isDohurt = false;

                //动画结束时触发攻击

                this.fullyCustomAttack();
                this.fullyCustomAttack2();

                // Cleared so that the next wind-up does not start from an old direction.
                this.attackDirection = Vec3.f_82478_; // 重置攻击方向
            }
        }


        if (!this.m_9236_().f_46443_) {
            this.soundTickTimer++;

            // 检查是否到达15s
            if (this.soundTickTimer >= SOUND_INTERVAL) {
                this.soundTickTimer = 0;
                this.m_9236_().m_6263_(
                        null,
                        this.m_20185_(),
                        this.m_20186_(),
                        this.m_20189_(),
                        soundEventRegistry.MEAT.get(),
                        this.m_5720_(),
                        1.0F,
                        1.0F
                );
            }
        }



        // The cooldown counts down first, and a leap is checked only on a tick where it is already
        // 0 and m_20270_ to the target is under 2.0. The leap vector points at the target's
        // position raised 0.5 in y, is scaled to length 1 and multiplied by jumpForce, so launch
        // speed does not depend on distance; the cooldown then returns to 20.
        if (this.jumpCooldown > 0) {
            this.jumpCooldown--;
        } else if (this.m_5448_() != null && this.m_20270_(this.m_5448_()) < 2.0F) {
            // 满足条件时往前跳
            this.jumpCooldown = 20; // 重置冷却

            // 计算前跳的方向（朝向目标）
            Vec3 direction = new Vec3(
                    this.m_5448_().m_20185_() - this.m_20185_(),
                    this.m_5448_().m_20186_() +0.5 - this.m_20186_(),
                    this.m_5448_().m_20189_() - this.m_20189_()
            );

            // 标准化方向向量（确保跳跃力度恒定）
            direction = direction.m_82541_();

            // 设置跳跃力度
            double jumpForce = 1.0;

            // 应用跳跃
            this.m_20256_(direction.m_82490_(jumpForce));
        }

    }


    public static AttributeSupplier.Builder createAttributes() {
        // Starts from Zombie.m_34328_ and overrides five attribute values.
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 150.0D)
                .m_22268_(Attributes.f_22281_, 4.0D)
                .m_22268_(Attributes.f_22279_, 0.2D)
                .m_22268_(Attributes.f_22277_, 20.0D)
                .m_22268_(Attributes.f_22284_, 15.0D);
    }

    @Override
    protected void m_7472_(DamageSource damageSource, int looting, boolean recentlyHit) {
        super.m_7472_(damageSource, looting, recentlyHit);
    }

    private final AnimatableInstanceCache animatableInstanceCache = GeckoLibUtil.createInstanceCache(this);
    private final RawAnimation REST = RawAnimation.begin().thenLoop("rest");
    private final RawAnimation RUN = RawAnimation.begin().thenLoop("run");
    private final RawAnimation DO_HURT =  RawAnimation.begin().thenPlay("do_hurt");

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {

        // Blends, with a 10 tick transition, between a looping run animation while moving and rest
        // otherwise.
        controllerRegistrar.add(new AnimationController<>(this, "controller", 10, this::predicate));
        // This controller's predicate returns STOP, so "do_hurt" plays only when triggerAnim is
        // called with these controller and animation names, as m_6469_ and doHurtGoal do.
        controllerRegistrar.add(new AnimationController<DeathHunterEntity>(this, "do_hurt", 3,this::do_hurt)
                .triggerableAnim("do_hurt", DO_HURT));
    }

    private <E extends BaseEntity> PlayState predicate(AnimationState<E> animationState) {
        if (animationState.isMoving()) {
            return animationState.setAndContinue(this.RUN);
        } else {
            return animationState.setAndContinue(this.REST);
        }

    }

    private <E extends BaseEntity>PlayState do_hurt(AnimationState<E> animationState) {

        return PlayState.STOP;
    }
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.animatableInstanceCache;
    }
}
