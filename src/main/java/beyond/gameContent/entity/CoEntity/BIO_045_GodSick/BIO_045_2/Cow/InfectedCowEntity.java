/*
 * Defines a hostile melee mob that chases a target, lunges at it when close, and passes anything
 * it kills to EntityExchange.tryConvertEntity. Targeting and attacking run through the goals
 * registered in m_8099_, while the m_8119_ override adds the lunge, timed by the jumpCooldown
 * counter. Taking damage and changing target both trigger sounds (and, on damage, a blood spray)
 * before the BaseEntity logic runs. createAttributes supplies its stats, and the GeckoLib
 * controller picks a looping run or rest animation depending on whether it is moving.
 */
package beyond.gameContent.entity.CoEntity.BIO_045_GodSick.BIO_045_2.Cow;

import beyond.gameContent.entity.AI.foundTargetGoal;
import beyond.gameContent.entity.CoEntity.BIO_045_GodSick.Method.EntityExchange;
import beyond.gameContent.entity.baseEntity.BaseEntity;
import beyond.register.soundEventRegistry;
import beyond.utils.Unit.HurtTargetUnit;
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

public class InfectedCowEntity extends BaseEntity {
    /**
     * Counts the m_8119_ calls left before the next lunge check; it starts at 10 and is reset to
     * 10 only when a lunge fires.
     */
    private int jumpCooldown = 10;

    public InfectedCowEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
        setDoHurtTime(20);
        // This hurt distance of 2 matches the 2.0 lunge range checked in m_8119_.
        setDoHurtDistance(2f);
        setDieRandom(0);
        setKind("045");

    }

    /**
     * Plays MONSTER_CALL_3 at half volume and sprays blood before handing the damage to
     * BaseEntity, so these cues come before the base class changes health.
     */
    @Override
    public void beHurtForSetHealth(float damage) {
        this.m_9236_().m_5594_(null,this.m_20183_(),soundEventRegistry.MONSTER_CALL_3.get(), SoundSource.HOSTILE,0.5f,1f);
        DeadEffectUtils.spawnBloodSpray(this.m_9236_(),this);
        super.beHurtForSetHealth(damage);
    }

    /**
     * Each killed target goes to EntityExchange.tryConvertEntity; the super implementation is not
     * called.
     */
    @Override
    public void onKillTarget(LivingEntity target) {
        EntityExchange.tryConvertEntity(target);
    }

    @Override
    public boolean m_6469_(DamageSource damageSource, float amount) {
        return super.m_6469_(damageSource, amount);
    }

    /**
     * Deals damage through HurtTargetUnit.TrueHurt with the arguments 2, 18, 2, true, then reports
     * success unconditionally; the husk passes 2, 20, 3.
     */
    @Override
    public boolean doHurtGoal(LivingEntity target) {
        HurtTargetUnit.TrueHurt(this,target,2,18,2,true);
        return true;
    }

    /**
     * Accepts every candidate target by returning true.
     */
    @Override
    public boolean foundGoal(LivingEntity target) {
        return true;
    }

    /**
     * MONSTER_CALL plays after the super call on every target change, including when the target is
     * cleared to null.
     */
    @Override
    public void m_6710_(@Nullable LivingEntity entity) {
        super.m_6710_(entity);
        this.m_9236_().m_5594_(null,this.m_20183_(),soundEventRegistry.MONSTER_CALL.get(), SoundSource.HOSTILE,0.5f,1f);
    }

    @Override
    protected void m_8099_() {
        // FloatGoal gets priority 0; the melee goal and foundTargetGoal share priority 1.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // The anonymous subclass uses a speed modifier of 1.4 and keeps the melee goal running
        // only while the base check passes and m_5448_ still returns a non-null target.
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.4D, false) {
            @Override
            public boolean m_8045_() {
                return super.m_8045_() && this.f_25540_.m_5448_() != null;
            }
        });
        this.f_21345_.m_25352_(1, new foundTargetGoal(this, 25.0D, 1, false, true));
    }


    /**
     * After the super call, each call either counts the cooldown down or, once it is at 0, tests
     * for a lunge; because a lunge resets the counter to 10, lunges are at least 11 calls apart.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();

        // 只在战斗状态下跳劈
        if (jumpCooldown > 0) {
            jumpCooldown--;
        } else if (this.m_5448_() != null && this.m_20270_(this.m_5448_()) < 2.0F) {
            jumpCooldown = 10;

            // Aims at the target's position raised by 0.5. Example: a target 1 block along x at
            // equal height gives (1, 0.5, 0), which normalises to about (0.894, 0.447, 0) and is
            // scaled by 1.0 into the new motion.
            Vec3 direction = new Vec3(
                    this.m_5448_().m_20185_() - this.m_20185_(),
                    (this.m_5448_().m_20186_() + 0.5D) - this.m_20186_(),
                    this.m_5448_().m_20189_() - this.m_20189_()
            );
            direction = direction.m_82541_(); // 归一化方向向量

            double jumpPower = 1.0D; // 跳跃力度
            this.m_20256_(direction.m_82490_(jumpPower));
        }
    }

    /**
     * Starts from the zombie attribute set and overrides five values; only the third (0.26 here,
     * 0.23 for the husk) differs between the two infected mobs.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 35.0D)
                .m_22268_(Attributes.f_22281_, 4.0D)
                .m_22268_(Attributes.f_22279_, 0.26D)
                .m_22268_(Attributes.f_22277_, 20.0D)
                .m_22268_(Attributes.f_22284_, 10.0D);
    }


    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);
    }

    // GeckoLib相关代码
    private final AnimatableInstanceCache instanceCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * These loop the "rest" and "run" animations from the animation file that InfectedCowModel
     * names.
     */
    private final RawAnimation REST = RawAnimation.begin().thenLoop("rest");
    private final RawAnimation RUN = RawAnimation.begin().thenLoop("run");

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Registers a single controller with a 10-tick transition between animations, driven by
        // predicate.
        controllers.add(new AnimationController<>(this, "controller", 10, this::predicate));
    }

    /**
     * Returns RUN while GeckoLib reports movement and REST in every other case, whether or not a
     * target is set.
     */
    private <E extends BaseEntity> PlayState predicate(AnimationState<E> state) {
        if (state.isMoving()) {
            return state.setAndContinue(RUN);
        }
        if(this.m_5448_() != null) { // 如果当前目标不为空
            return state.setAndContinue(REST);
        }
        return state.setAndContinue(REST);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.instanceCache;
    }
}
