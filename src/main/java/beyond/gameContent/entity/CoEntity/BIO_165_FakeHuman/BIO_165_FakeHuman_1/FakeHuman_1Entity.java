/*
 * A hostile mob built on BaseEntity and animated with GeckoLib: it chases and hits any target,
 * lunges when close, and plays sounds when hurt, when its target is set, and on a fixed timer. The
 * goal list moves it toward targets, and doHurtGoal applies the hit itself. One looping controller
 * animates movement, while four named controllers stay stopped until they are triggered. On death
 * it drops one ossified flesh sample.
 */
package beyond.gameContent.entity.CoEntity.BIO_165_FakeHuman.BIO_165_FakeHuman_1;

import beyond.gameContent.entity.AI.foundTargetGoal;
import beyond.gameContent.entity.baseEntity.BaseEntity;
import beyond.register.itemRegister;
import beyond.register.soundEventRegistry;
import beyond.utils.effectUtils.DeadEffectUtils;

import javax.annotation.Nullable;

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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class FakeHuman_1Entity extends BaseEntity {

    /**
     * Counts ticks on the server only and returns to 0 each time the periodic sound plays.
     */
    private int soundTickTimer = 0; // 声音计时器
    private static final int SOUND_INTERVAL = 300; // 声音间隔（tick）
    /**
     * Starts at 10, so no lunge can happen during the first 10 ticks after the mob is created.
     */
    private int jumpCooldown = 10; // 跳跃冷却计时器

    public FakeHuman_1Entity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
        setDoHurtTime(20);
        setDoHurtDistance(2);
        setDieRandom(0);
        setKind("165");
    }
    //受伤事件
    @Override
    public void beHurtForSetHealth(float damage) {
        // Plays the sound at half volume and sprays blood before the base class applies the
        // damage.
        m_9236_().m_5594_(null, m_20183_(),
                soundEventRegistry.MONSTER_CALL_3.get(),
                SoundSource.HOSTILE, 0.5F, 1.0F);
        DeadEffectUtils.spawnBloodSpray(m_9236_(), this);
        super.beHurtForSetHealth(damage);
    }
    @Override
    public boolean m_6469_(DamageSource damageSource, float amount) {
        // Plays on every incoming damage call, before super decides whether the damage takes
        // effect.
        m_9236_().m_5594_(null, m_20183_(), soundEventRegistry.MONSTER_CALL.get(), SoundSource.HOSTILE, 1.0F, 1.0F);
        return super.m_6469_(damageSource, amount);
    }
    @Override
    public boolean doHurtGoal(LivingEntity target) {
        // Lasts 200 ticks at amplifier 1, which is the effect's second level.
        target.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 200, 1));
        // The damage is a fixed 10, and the source names this mob as the attacker; the attack
        // value set in createAttributes is not read here.
        target.m_6469_(target.m_269291_().m_269333_(this), 10.0F);
        this.m_5496_(soundEventRegistry.MEAT.get(), 1.0F, 1.0F);
        // Returns true even if the target rejected the damage.
        return true;
    }
    @Override
    public boolean foundGoal(LivingEntity entity) {
        // Every candidate passes, so target finding is limited only by the settings given to
        // foundTargetGoal.
        return true;
    }
    @Override
    public void m_6710_(@Nullable LivingEntity target) {
        super.m_6710_(target);
        // Runs on every call, including when the target is cleared to null, so clearing the target
        // also plays the call.
        m_9236_().m_5594_(null, m_20183_(), soundEventRegistry.MONSTER_CALL_2.get(), SoundSource.HOSTILE, 1.0F, 1.0F);
    }
    // AI
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // The melee goal and foundTargetGoal share priority 1, and FloatGoal at 0 ranks above
        // both.
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.4D, false) {
            @Override
            public boolean m_8045_() {
                // The extra target check ends the chase as soon as the target is cleared.
                return super.m_8045_() && this.f_25540_.m_5448_() != null;
            }
        });
        this.f_21345_.m_25352_(1, new foundTargetGoal(this, 8.0D, 1, false, true));

    }
    @Override
    public void m_8119_() {
        super.m_8119_();
        // 声音逻辑
        if (!this.m_9236_().f_46443_) {
            // At the standard 20 ticks per second, 300 ticks is a sound every 15 seconds.
            soundTickTimer++;
            if (soundTickTimer >= SOUND_INTERVAL) {
                soundTickTimer = 0;
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        soundEventRegistry.MEAT.get(), this.m_5720_(), 1.0F, 1.0F);
            }
        }

        // 跳跃逻辑
        if (jumpCooldown > 0) {
            jumpCooldown--;
        } else if (this.m_5448_() != null && this.m_20270_(this.m_5448_()) < 2.0F) {
            jumpCooldown = 10;
            // Aims half a block above the target's position, so the lunge rises slightly.
            Vec3 direction = new Vec3(
                    this.m_5448_().m_20185_() - this.m_20185_(),
                    this.m_5448_().m_20186_() + 0.5 - this.m_20186_(),
                    this.m_5448_().m_20189_() - this.m_20189_()
            );
            // Normalising makes the lunge speed independent of distance; for a target 1.5 east at
            // the same height, (1.5, 0.5, 0) becomes about (0.949, 0.316, 0).
            direction = direction.m_82541_();
            double speed = 1.0;
            // Replaces the mob's current velocity instead of adding to it.
            this.m_20256_(direction.m_82490_(speed));
        }
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the zombie attribute set and overrides five of its values.
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 55)
                .m_22268_(Attributes.f_22281_, 4)
                .m_22268_(Attributes.f_22279_, 0.4D)
                .m_22268_(Attributes.f_22277_, 20.0D)
                .m_22268_(Attributes.f_22284_, 5.0D);
    }
    //掉落物
    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHitIn) {
        super.m_7472_(source, looting, recentlyHitIn);
        // Drops exactly one sample on each death after the base drops; looting does not change the
        // count.
        this.m_19983_(new ItemStack(itemRegister.BIO_165_OSSIFIED_FLESH_SAMPLE.get()));
    }

    //动画系统
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    // 动画
    private final RawAnimation REST = RawAnimation.begin().thenLoop("rest");
    /**
     * The thenLoop animations repeat, while the thenPlay ones play once.
     */
    private final RawAnimation REST2 = RawAnimation.begin().thenLoop("rest2");
    private final RawAnimation RUN = RawAnimation.begin().thenLoop("run");
    private final RawAnimation DIE = RawAnimation.begin().thenPlay("die");
    private final RawAnimation EXCHANGE = RawAnimation.begin().thenPlay("exchange");
    private final RawAnimation SKILL1 = RawAnimation.begin().thenPlay("skill1");
    private final RawAnimation SKILL2 = RawAnimation.begin().thenPlay("skill2");

    //动画控制器
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // 注册5个controller
        controllers.add(new AnimationController<>(this, "controller", 10, this::predicate));
        // Each predicate returns STOP, so these controllers play only when their animation is
        // triggered by name.
        controllers.add(new AnimationController<>(this, "die", 3, this::die).triggerableAnim("die", DIE));
        controllers.add(new AnimationController<>(this, "exchange", 3, this::exchange).triggerableAnim("exchange", EXCHANGE));
        controllers.add(new AnimationController<>(this, "skill1", 3, this::skill1).triggerableAnim("skill1", SKILL1));
        controllers.add(new AnimationController<>(this, "skill2", 3, this::skill2).triggerableAnim("skill2", SKILL2));
}
    //动画通知
    private <E extends BaseEntity> PlayState predicate(AnimationState<E> state) {
        // A moving mob plays RUN; otherwise both of the following branches play REST.
        if (state.isMoving()) {
            return state.setAndContinue(RUN);
        }
        if (this.m_5448_() != null) {
            return state.setAndContinue(REST); // 假设REST是默认闲置动画
        }
        return state.setAndContinue(REST); // 如果没有移动也没有目标，也播放REST
    }

    //实现空方法防报错
    private <E extends BaseEntity> PlayState die(AnimationState<E> state) {
            return PlayState.STOP;
    }
    private <E extends BaseEntity> PlayState exchange(AnimationState<E> state) {
        return PlayState.STOP;
    }
    private <E extends BaseEntity> PlayState skill1(AnimationState<E> state) {
        return PlayState.STOP;
    }
    private <E extends BaseEntity> PlayState skill2(AnimationState<E> state) {
        return PlayState.STOP;
    }





    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        // GeckoLib reads its animation state for this mob from this single cache, which is created
        // when the mob is.
        return this.cache;
    }
}
