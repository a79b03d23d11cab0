/*
 * Defines a hostile infected pig mob on top of BaseEntity. It finds targets through
 * foundTargetGoal, chases and strikes them through HurtTargetUnit.TrueHurt, and lunges at any
 * target within two blocks on a ten-tick cooldown. Taking damage plays a call sound and sprays
 * blood before BaseEntity handles the hit, and a kill passes the victim to EntityExchange. One
 * GeckoLib controller switches between looping rest and run animations.
 */
package beyond.gameContent.entity.CoEntity.BIO_045_GodSick.BIO_045_2.Pig;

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

public class InfectedPigEntity extends BaseEntity {


    /**
     * Sets BaseEntity's combat and death parameters once at construction; what the values mean is
     * decided by BaseEntity.
     */
    public InfectedPigEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        setDoHurtTime(20);
        setDoHurtDistance(2f);
        setDieRandom(0);
        setKind("045");
    }

    /**
     * The sound and blood spray run before the super call, so they fire on every call whatever
     * BaseEntity then does with the damage.
     */
    @Override
    public void beHurtForSetHealth(float damage) {
        this.m_9236_().m_5594_(null, this.m_20183_(), soundEventRegistry.MONSTER_CALL_3.get(), SoundSource.HOSTILE, 0.5f, 1.0f);
        
        DeadEffectUtils.spawnBloodSpray(this.m_9236_(), this);
        super.beHurtForSetHealth(damage);
    }

    @Override
    public void onKillTarget(LivingEntity target) {
        // 尝试将被杀死的目标转化
        EntityExchange.tryConvertEntity(target);
    }

    @Override
    public boolean m_6469_(DamageSource damageSource, float amount) {
        return super.m_6469_(damageSource, amount);
    }

    /**
     * The blow is delegated to TrueHurt with fixed arguments, and success is reported whether or
     * not it landed.
     */
    @Override
    public boolean doHurtGoal(LivingEntity target) {
        HurtTargetUnit.TrueHurt(this, target, 2, 18F, 2, true);
        return true;
    }

    /**
     * Accepts every candidate, so any filtering comes from the caller.
     */
    @Override
    public boolean foundGoal(LivingEntity entity) {
        return true;
    }

    /**
     * The alert sound follows the super call without checking the argument, so it also plays when
     * the target is cleared with null.
     */
    @Override
    public void m_6710_(@Nullable LivingEntity target) {
        super.m_6710_(target);
        this.m_9236_().m_5594_(null, this.m_20183_(), soundEventRegistry.MONSTER_CALL.get(), SoundSource.HOSTILE, 0.5f, 1.0f);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // The melee goal stays active only while the mob still holds a target, ending as soon as
        // the target is cleared even if the base goal would go on.
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this,1.4,false){
            @Override
            public boolean m_8045_() {
                return super.m_8045_() && f_25540_.m_5448_() != null;
            }
            
        });
        // Shares priority 1 with the melee goal in the same selector; the numeric arguments are
        // read by foundTargetGoal.
        this.f_21345_.m_25352_(1, new foundTargetGoal(this, 25, 1, false, true));
    }

    /**
     * After the normal update, jumpCooldown counts down to zero. A lunge resets it to 10, and
     * nothing else does, so without a nearby target it stays at zero and the next close approach
     * lunges at once.
     */
    public void m_8119_() {
        super.m_8119_();
        if (jumpCooldown > 0) {
            --jumpCooldown;
        } else {
            if (this.m_5448_() != null && this.m_20270_(this.m_5448_()) < 2.0F) {
                jumpCooldown = 10;
                // Aims half a block above the target's feet. Example: a target one block ahead on
                // flat ground gives (1, 0.5, 0), length about 1.118, normalized to roughly (0.894,
                // 0.447, 0).
                Vec3 direction = new Vec3(this.m_5448_().m_20185_() - this.m_20185_(),
                                          this.m_5448_().m_20186_() + 0.5 - this.m_20186_(),
                                          this.m_5448_().m_20189_() - this.m_20189_());
                direction = direction.m_82541_();

                // A factor of 1 keeps the unit vector, and the call replaces the current motion
                // with that velocity.
                double jumpForce = 1;

                this.m_20256_(direction.m_82490_(jumpForce));
            }
        }
    }
    /**
     * Starting at 10 makes a new mob wait ten ticks before its first lunge.
     */
    private int jumpCooldown = 10;

    /**
     * Starts from the zombie attributes, then sets max health 35, attack damage 4, movement speed
     * 0.26, follow range 20 and armor 10.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 35.0)
                .m_22268_(Attributes.f_22281_, 4)
                .m_22268_(Attributes.f_22279_, 0.26)
                .m_22268_(Attributes.f_22277_, 20)
                .m_22268_(Attributes.f_22284_, 10);
    }
    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHitIn) {
        super.m_7472_(source, looting, recentlyHitIn);
    }
    // 动画
    private final AnimatableInstanceCache instanceCache = GeckoLibUtil.createInstanceCache(this);
    private final RawAnimation REST = RawAnimation.begin().thenLoop("rest");
    private final RawAnimation RUN = RawAnimation.begin().thenLoop("run");

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) 
    {
        // A 10-tick transition blends between the two loops.
        controllers.add(new AnimationController<InfectedPigEntity>(this, "controller", 10, this::predicate));
    }
    /**
     * Returns RUN while GeckoLib reports movement, and REST otherwise, with or without a target.
     */
    private <E extends BaseEntity> PlayState predicate(AnimationState<E> state) 
    {
        if (state.isMoving()){
            return state.setAndContinue(RUN);
        }else{
            if(this.m_5448_() != null){
                return state.setAndContinue(REST);
            }
            return state.setAndContinue(REST);
        }
    }
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() 
    {
        return this.instanceCache;
    }

}
