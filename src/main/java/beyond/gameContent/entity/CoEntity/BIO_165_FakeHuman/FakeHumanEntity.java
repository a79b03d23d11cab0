/*
 * Builds a melee enemy on BaseEntity that reacts to damage, targeting and its own m_8119_ loop
 * with sounds and GeckoLib animations. m_8119_ runs three independent timers: an idle skill
 * animation while untargeted, a MEAT sound while f_46443_ is false, and a leap toward a target
 * closer than 2. Melee hits deal a fixed 10 damage, death places a FAKE_HUMAN_1 entity two above,
 * and the drop routine adds an ossified flesh sample. The strings passed to triggerAnim must match
 * the controller names registered at the bottom.
 */
package beyond.gameContent.entity.CoEntity.BIO_165_FakeHuman;

import beyond.gameContent.entity.AI.foundTargetGoal;
import beyond.gameContent.entity.baseEntity.BaseEntity;
import beyond.register.entityRegister;
import beyond.register.itemRegister;
import beyond.register.soundEventRegistry;
import beyond.utils.effectUtils.DeadEffectUtils;

import javax.annotation.Nullable;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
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

public class FakeHumanEntity extends BaseEntity {

    // 无目标时技能动画冷却
    private int aimCooldown = 0;
    // 音效发出计时器
    private int soundTickTimer = 0;
    // 音效发出间隔（ticks）
    private static final int SOUND_INTERVAL = 300;
    // 跳跃攻击冷却计时器
    private int jumpCooldown = 20;

    public FakeHumanEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
        setDoHurtTime(20); // 攻击间隔：20tick
        setDoHurtDistance(2f); // 攻击距离：2格
        setDieRandom(0); // 无保底复活
        setKind("165"); // 异常体编号
    }

    @Override
    public void beHurtForSetHealth(float damage) {
        // The sound plays at half volume, and the blood spray runs before BaseEntity updates
        // health.
        this.m_9236_().m_5594_(null, this.m_20183_(), soundEventRegistry.MONSTER_CALL_3.get(), SoundSource.HOSTILE, 0.5f, 1f);
        // 生成血雾效果
        DeadEffectUtils.spawnBloodSpray(this.m_9236_(), this);
        super.beHurtForSetHealth(damage);
    }

    @Override
    public boolean m_6469_(DamageSource damageSource, float damageAmount) {
        // 每次受伤时在实体位置播放音效
        this.m_9236_().m_5594_(null, this.m_20183_(), soundEventRegistry.MONSTER_CALL_2.get(), SoundSource.HOSTILE, 1f, 1f);
        // MONSTER_CALL_2 plays before the parent decides whether the damage applies, so it sounds
        // even for damage the parent rejects.
        return super.m_6469_(damageSource, damageAmount);
    }

    @Override
    public void onEntityDie() {
        super.onEntityDie();
        // 生成肉块爆炸效果
        DeadEffectUtils.spawnMeatExplosion(this.m_9236_(), this);
        // 被杀时生成实体
        Entity entityToSpawn = entityRegister.FAKE_HUMAN_1.get().m_20615_(this.m_9236_());
        // The new entity takes this entity's coordinates with y raised by 2; for example, a death
        // at y 64 places it at y 66. It is then added to the level with m_7967_.
        entityToSpawn.m_6027_(this.m_20185_(), this.m_20186_() + 2, this.m_20189_());
        this.m_9236_().m_7967_(entityToSpawn);
    }

    @Override
    public boolean doHurtGoal(LivingEntity entity) {
        //攻击时造成10点伤害
        entity.m_6469_(entity.m_269291_().m_269333_(this), 10f);
        // 攻击时播放meat音效
        this.m_5496_(soundEventRegistry.MEAT.get(), 1.0f, 1.0f);
        // The result is true whether or not m_6469_ accepted the damage, and BaseEntity.doHurtGoal
        // is never called.
        return true;
    }

    @Override
    public boolean foundGoal(LivingEntity entity) {
        // This accepts every candidate; what that admits depends on how BaseEntity and
        // foundTargetGoal use foundGoal.
        return true;
    }

    @Override
    public void m_6710_(@Nullable LivingEntity target) {
        super.m_6710_(target);
        //设置目标时播放音效 monster_call
        this.m_9236_().m_5594_(null, this.m_20183_(), soundEventRegistry.MONSTER_CALL.get(), SoundSource.HOSTILE, 1f, 1f);
        // There is no null check, so clearing the target also plays MONSTER_CALL and triggers the
        // exchange animation.
        triggerAnim("exchange", "exchange");
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.4D, false){
            @Override
            public boolean m_8045_() {
                return super.m_8045_() && f_25540_.m_5448_() != null;
            }
        });
        this.f_21345_.m_25352_(1, new foundTargetGoal(this,8,1,false,true));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The countdown only moves while the entity is untargeted. Starting from 0, the first
        // untargeted call animates at once, then 80 decrementing calls pass, giving one skill
        // every 81 calls. With a target present the else branch runs on each call and holds the
        // value at 80 without animating, so after the target is lost the next skill waits the full
        // 81 calls.
        if(aimCooldown > 0 && this.m_5448_() == null){
            aimCooldown --;
        }else{
            aimCooldown = 80;
            if(this.m_5448_() == null){
                // A true result from randomPercentage(50) picks skill1, and a false result picks
                // skill2.
                if(randomPercentage(50)){
                    triggerAnim("skill1", "skill1");
                }else{
                    triggerAnim("skill2", "skill2");
                }
            }
        }

        // 音效发出计时器
        if (!this.m_9236_().f_46443_) {
            // The timer only advances while f_46443_ is false, so the MEAT sound fires on every
            // 300th such call under the category from m_5720_.
            soundTickTimer++;
            if (soundTickTimer >= SOUND_INTERVAL) {
                soundTickTimer = 0;
                // 每300t自动生成音效
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), soundEventRegistry.MEAT.get(), this.m_5720_(), 1.0f, 1.0f);
            }
        }

        // 1s（20t）跳跃攻击
        if (jumpCooldown > 0) {
            jumpCooldown--;
        } else {
            LivingEntity target = this.m_5448_();
            // 只有当有目标且距离小于2格时才触发跳跃攻击
            if (target == null || this.m_20270_(target) >= 2.0f) {
                // Returning here ends m_8119_ early and leaves jumpCooldown at 0, so the check is
                // retried on every call until a target is within 2. Any per-call logic added later
                // must go above this block.
                return;
            }
            // The cooldown resets only after a valid target passes the check, so leaps while in
            // range are 21 calls apart.
            jumpCooldown = 20;
            // 向目标跳跃
            Vec3 jumpDirection = new Vec3(
                    target.m_20185_() - this.m_20185_(),
                    (target.m_20186_() + 0.5) - this.m_20186_(),
                    target.m_20189_() - this.m_20189_()
            );
            // The raw vector points at a spot 0.5 above the target's base. For example, a target 1
            // block along +x at the same height gives (1, 0.5, 0). It passes through m_82541_ and
            // is scaled by jumpSpeed before m_20256_ applies it.
            jumpDirection = jumpDirection.m_82541_();
            // 跳跃速度
            double jumpSpeed = 1.0;
            this.m_20256_(jumpDirection.m_82490_(jumpSpeed));
        }

    }

    /*
     * 设置实体属性
     * */
    public static AttributeSupplier.Builder createAttributes() {
        // This starts from the same base as TearsUrgencyEntity but sets f_22276_ to 55, f_22279_
        // to 0.32 and f_22284_ to 5, with no f_22278_ entry.
        return Zombie.m_34328_() //继承于僵尸属性
                .m_22268_(Attributes.f_22276_, 55.0D)
                .m_22268_(Attributes.f_22281_, 4.0D)
                .m_22268_(Attributes.f_22279_, 0.32D)
                .m_22268_(Attributes.f_22277_, 20.0D)
                .m_22268_(Attributes.f_22284_, 5.0D);
    }

    @Override
    protected void m_7472_(DamageSource damageSource, int lootingLevel, boolean hitByPlayer) {
        // After the parent's drops, one ossified flesh sample is always added, regardless of
        // damage source or looting.
        super.m_7472_(damageSource, lootingLevel, hitByPlayer);
        // 掉落 BIO_165_OSSIFIED_FLESH_SAMPLE
        this.m_19983_(new ItemStack(itemRegister.BIO_165_OSSIFIED_FLESH_SAMPLE.get()));
    }

    //----------------------------------------------------以下为动画配置----------------------------------------------------//

    private final AnimatableInstanceCache instanceCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * These looping clips are chosen by predicate on the main controller.
     */
    private final RawAnimation REST = RawAnimation.begin().thenLoop("rest");
    private final RawAnimation REST2 = RawAnimation.begin().thenLoop("rest2");
    private final RawAnimation RUN = RawAnimation.begin().thenLoop("run");

    /**
     * These play-once clips start only through triggerAnim with the matching controller and
     * animation names.
     */
    private final RawAnimation DIE = RawAnimation.begin().thenPlay("die");
    private final RawAnimation EXCHANGE = RawAnimation.begin().thenPlay("exchange");
    private final RawAnimation SKILL1 = RawAnimation.begin().thenPlay("skill1");
    private final RawAnimation SKILL2 = RawAnimation.begin().thenPlay("skill2");

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Each triggerable clip has its own controller whose handler returns STOP, so the
        // controller stays idle until triggerAnim names it. The strings used in m_6710_ and
        // m_8119_ must match these names.
        controllers.add(new AnimationController<FakeHumanEntity>(this, "controller", 10, this::predicate));
        controllers.add(new AnimationController<FakeHumanEntity>(this, "die", 3, this::die)
                .triggerableAnim("die", DIE));
        controllers.add(new AnimationController<FakeHumanEntity>(this, "exchange", 3, this::exchange)
                .triggerableAnim("exchange", EXCHANGE));
        controllers.add(new AnimationController<FakeHumanEntity>(this, "skill1", 3, this::skill1)
                .triggerableAnim("skill1", SKILL1));
        controllers.add(new AnimationController<FakeHumanEntity>(this, "skill2", 3, this::skill2)
                .triggerableAnim("skill2", SKILL2));
    }

    private <E extends BaseEntity> PlayState predicate(AnimationState<E> event) {
        // Movement wins over targeting: RUN plays while moving, otherwise REST with a target and
        // REST2 without one.
        if (event.isMoving()) {
            return event.setAndContinue(RUN);
        } else if (this.m_5448_() != null) {
            return event.setAndContinue(REST);
        } else {
            return event.setAndContinue(REST2);
        }
    }

    private <E extends BaseEntity> PlayState die(AnimationState<E> event) {
        return PlayState.STOP;
    }

    private <E extends BaseEntity> PlayState exchange(AnimationState<E> event) {
        return PlayState.STOP;
    }

    private <E extends BaseEntity> PlayState skill1(AnimationState<E> event) {
        return PlayState.STOP;
    }

    private <E extends BaseEntity> PlayState skill2(AnimationState<E> event) {
        return PlayState.STOP;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        // This returns the one cache created per instance, which GeckoLib uses to hold this
        // entity's animation state.
        return instanceCache;
    }
}
