/*
 * Defines a leaping BaseEntity that treats every entity as a target, ignores f_268671_ damage, and
 * gives a kill to EntityExchange.tryConvertEntity in place of the base kill handling. Each m_8119_
 * call runs the base update first, then a 10-call cooldown that can launch it toward its target. A
 * GeckoLib controller chooses between looping run and rest animations.
 */
package beyond.gameContent.entity.CoEntity.BIO_045_GodSick.BIO_045_1_SourceBug;

import beyond.gameContent.entity.AI.foundTargetGoal;
import beyond.gameContent.entity.CoEntity.BIO_045_GodSick.Method.EntityExchange;
import beyond.gameContent.entity.baseEntity.BaseEntity;
import beyond.register.soundEventRegistry;
import beyond.utils.Unit.HurtTargetUnit;
import beyond.utils.effectUtils.DeadEffectUtils;

import javax.annotation.Nullable;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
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
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class SourceBugEntity extends BaseEntity {
    public SourceBugEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
        this.setDoHurtTime(20);
        this.setDoHurtDistance(2);
        this.setDieRandom(0);
        this.setKind("045");
    }

    @Override
    public void beHurtForSetHealth(float damage) {
        // On each hurt it plays MONSTER_CALL_3 at half volume and sprays blood at itself, then
        // runs the base handling.
        this.m_9236_().m_5594_(null, this.m_20183_(), soundEventRegistry.MONSTER_CALL_3.get(), SoundSource.HOSTILE, 0.5F, 1.0F);
        DeadEffectUtils.spawnBloodSpray(this.m_9236_(), this);
        super.beHurtForSetHealth(damage);
    }

    @Override
    public void onKillTarget(LivingEntity target) {
        // super is not called, so the BaseEntity kill handling is skipped here.
        EntityExchange.tryConvertEntity(target);
    }

    @Override
    public boolean m_6469_(DamageSource damageSource, float amount) {
        // Returning false before super drops f_268671_ damage entirely; every other type passes
        // through with its amount.
        if(damageSource.m_276093_(DamageTypes.f_268671_)){
            return false;
        }
        return super.m_6469_(damageSource, amount);
    }

    @Override
    public boolean doHurtGoal(LivingEntity target) {
        target.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 200, 1));
        // The steps run in order: the effect for 200 ticks at amplifier 1, then 8 damage from a
        // source built from this entity, then TrueHurt, then a sound. Returning true without super
        // skips BaseEntity.doHurtGoal.
        target.m_6469_(target.m_269291_().m_269333_(this), 8);
        HurtTargetUnit.TrueHurt(this, target, 2, 8, 1, true);
        this.m_9236_().m_5594_(null, this.m_20183_(), soundEventRegistry.MONSTER_CALL_3.get(), SoundSource.HOSTILE, 0.5F, 1.0F);
        return true;
    }
    @Override
    public boolean foundGoal(LivingEntity entity) {
        // Every entity passed in counts as a valid target.
        return true;
    }
    @Override
    public void m_6710_(@Nullable LivingEntity livingEntity) {
        super.m_6710_(livingEntity);
        // The sound plays on every call, even when livingEntity is null.
        this.m_9236_().m_5594_(null, this.m_20183_(), soundEventRegistry.MONSTER_CALL.get(), SoundSource.HOSTILE, 0.5F, 1.0F);
    }
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.4, false){
            public boolean m_8045_() {
                return super.m_8045_() && this.f_25540_.m_5448_() != null;
            }
        });
        // This foundTargetGoal uses 25.0 where the other two entities use 28.0.
        this.f_21345_.m_25352_(1, new foundTargetGoal(this, 25.0D, 1, false, true));
    }

    /**
     * jumpCooldown is reset to 10 only when a leap fires.
     */
    private int jumpCooldown = 10;

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (jumpCooldown > 0) {
            jumpCooldown--;
        } else {
            // If there is no target, m_20270_ is 5 or more, or m_20096_ is false, the counter
            // stays at 0 and the check runs again on every call.
            if (this.m_5448_() != null && this.m_20270_(this.m_5448_()) < 5 && this.m_20096_()) {
                jumpCooldown = 10;
                // The offset adds 0.5 to the second component: a target 3 and 4 away on the outer
                // axes, at the same height, gives (3, 0.5, 4). This vector goes through m_82541_,
                // is scaled by 1.2 and is then passed to m_20256_.
                Vec3 direction = new Vec3(this.m_5448_().m_20185_() - this.m_20185_(), this.m_5448_().m_20186_() + 0.5 - this.m_20186_(), this.m_5448_().m_20189_() - this.m_20189_());
                direction = direction.m_82541_();
                double speed = 1.2;
                this.m_20256_(direction.m_82490_(speed));
            }
        }
    }

    public static AttributeSupplier.Builder createAttributes() {
        // f_22276_ is 18 here, against 300 and 1024 for the other two entities.
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 18)
                .m_22268_(Attributes.f_22281_, 4.0)
                .m_22268_(Attributes.f_22279_, 0.4)
                .m_22268_(Attributes.f_22277_, 20.0)
                .m_22268_(Attributes.f_22284_, 8);
    }
    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHitIn) {
        super.m_7472_(source, looting, recentlyHitIn);
    }
    private final AnimatableInstanceCache instanceCache = GeckoLibUtil.createInstanceCache(this);
    private final RawAnimation REST = RawAnimation.begin().thenLoop("rest");
    private final RawAnimation RUN = RawAnimation.begin().thenLoop("run");

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A single controller with a 10-tick transition is driven by predicate.
        controllers.add(new AnimationController<>(this, "controller", 10, this::predicate));
    }

    private <E extends BaseEntity> PlayState predicate(AnimationState<E> state) {
        // Moving always picks RUN, and both other branches pick REST, so having a target does not
        // change the animation.
        if (state.isMoving()) {
            return state.setAndContinue(RUN);
        }
        if(this.m_5448_() != null){
            return state.setAndContinue(REST);
        }
        return state.setAndContinue(REST);
    }
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return instanceCache;
    }
}
