/*
 * Defines a hostile mob on BaseEntity that hits targets through HurtTargetUnit.TrueHurt, passes
 * every target it kills to EntityExchange.tryConvertEntity, and emits sound and blood effects when
 * hurt. The goal list pairs a melee goal with foundTargetGoal. m_8119_ adds a recurring lunge,
 * paced by jumpCooldown, toward any target closer than 2.0F. A single GeckoLib controller switches
 * between the looping run and rest clips, and createAttributes builds on the Zombie attribute
 * builder.
 */
package beyond.gameContent.entity.CoEntity.BIO_045_GodSick.BIO_045_2.Villager;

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

public class InfectedVillagerEntity extends BaseEntity {
    /**
     * Drops by one on each m_8119_ call. Starting from 10, the first lunge can happen on the 11th
     * call, and each lunge resets the counter to 10.
     */
    private int jumpCooldown = 10;

    public InfectedVillagerEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
        // The 2f distance set next equals the 2f passed to TrueHurt in doHurtGoal and the 2.0F
        // lunge range in m_8119_.
        this.setDoHurtTime(20);
        this.setDoHurtDistance(2f);
        this.setDieRandom(0);
        this.setKind("045");
    }

    @Override
    public void beHurtForSetHealth(float damage) {
        // The MONSTER_CALL_3 sound and the blood spray both come before BaseEntity handles the
        // damage, so they appear on every call regardless of what super then does.
        this.m_9236_().m_5594_(null, this.m_20183_(), soundEventRegistry.MONSTER_CALL_3.get(), SoundSource.HOSTILE, 0.5F, 1.0F);
        DeadEffectUtils.spawnBloodSpray(this.m_9236_(), this);
        super.beHurtForSetHealth(damage);
    }

    @Override
    public void onKillTarget(LivingEntity entity) {
        // Does not call super, so each killed entity is handed only to
        // EntityExchange.tryConvertEntity.
        EntityExchange.tryConvertEntity(entity);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        return super.m_6469_(source, amount);
    }

    @Override
    public boolean doHurtGoal(LivingEntity target) {
        // The arguments 2f, 20f, 3 and true are the same for every hit. True is returned whatever
        // TrueHurt does.
        HurtTargetUnit.TrueHurt(this, target, 2f, 20f, 3, true);
        return true;
    }

    @Override
    public boolean foundGoal(LivingEntity target) {
        // Accepts every candidate target without any check.
        return true;
    }

    @Override
    public void m_6710_(@Nullable LivingEntity pTarget) {
        super.m_6710_(pTarget);
        // Runs after super even when pTarget is null, so clearing the target also produces the
        // MONSTER_CALL sound.
        this.m_9236_().m_5594_(null, this.m_20183_(), soundEventRegistry.MONSTER_CALL.get(), SoundSource.HOSTILE, 0.5F, 1.0F);
    }

    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // The melee goal and foundTargetGoal share priority 1, while FloatGoal sits above them at
        // 0.
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.4D, false) {
            @Override
            public boolean m_8045_() {
                // Adds to the inherited condition: the goal keeps running only while its mob's
                // m_5448_ is non-null.
                return super.m_8045_() && this.f_25540_.m_5448_() != null;
            }
        });
        this.f_21345_.m_25352_(1, new foundTargetGoal(this, 25.0D, 1, false, true));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (jumpCooldown > 0) {
            jumpCooldown--;
        } else {
            // Once the counter reaches 0 it stays there, and this range check repeats on each call
            // until a target is within 2.0F.
            if (this.m_5448_() != null && this.m_20270_(this.m_5448_()) < 2.0F) {
                jumpCooldown = 10;
                // Aims from this entity to a point 0.5 above the target's m_20186_ value. For
                // example, a target 1 away on x and level with it gives (1, 0.5, 0) before
                // m_82541_.
                Vec3 direction = new Vec3(this.m_5448_().m_20185_() - this.m_20185_(),
                        this.m_5448_().m_20186_() + 0.5 - this.m_20186_(),
                        this.m_5448_().m_20189_() - this.m_20189_()).m_82541_();
                double speed = 1.0D;
                // The speed of 1.0 scales the vector through m_82490_ before it is passed to
                // m_20256_.
                this.m_20256_(direction.m_82490_(speed));
            }
        }
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Overrides five values on the Zombie builder. Only the third value, 0.26, differs from
        // InfectedZombieEntity, which uses 0.23.
        return Zombie.m_34328_().m_22268_(Attributes.f_22276_, 35.0D)
                .m_22268_(Attributes.f_22281_, 4.0D)
                .m_22268_(Attributes.f_22279_, 0.26D)
                .m_22268_(Attributes.f_22277_, 20.0D)
                .m_22268_(Attributes.f_22284_, 10.0D);
    }

    @Override
    protected void m_7472_(DamageSource damageSource, int looting, boolean recentlyHit) {
        super.m_7472_(damageSource,looting,recentlyHit);
    }

    /**
     * Each entity instance gets its own cache, created during field initialisation with this
     * entity as owner.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private final RawAnimation REST = RawAnimation.begin().thenLoop("rest");
    private final RawAnimation RUN = RawAnimation.begin().thenLoop("run");
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The 10 is the transition time GeckoLib uses when the controller changes clip.
        controllers.add(new AnimationController<>(this, "controller", 10, this::predicate));
    }
    /**
     * A moving entity loops RUN. A stationary one loops REST whether or not m_5448_ is set.
     */
    private <E extends BaseEntity> PlayState predicate(AnimationState<E> state) {
        if (state.isMoving()) {
            return state.setAndContinue(RUN);
        } else if (this.m_5448_() != null) {
            return state.setAndContinue(REST);
        }
        return state.setAndContinue(REST);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
