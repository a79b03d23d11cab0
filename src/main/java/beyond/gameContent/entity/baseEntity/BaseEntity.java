package beyond.gameContent.entity.baseEntity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Base of the mod's mobs: while its target is within doHurtDistance the server calls doHurtGoal
 * every doHurtTime ticks; kills reach onKillTarget and each death reaches onEntityDie once.
 */
public abstract class BaseEntity extends PathfinderMob implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private static final RawAnimation REST = RawAnimation.begin().thenLoop("rest");
    private static final RawAnimation RUN = RawAnimation.begin().thenLoop("run");

    private int doHurtTime; // 攻击间隔（tick）
    private float doHurtDistance; // 攻击距离（格）
    private int dieRandom; // 复活概率（百分比）
    private String kind; // 异常体编号
    /**
     * Ticks left before the next attack try; 0 means ready.
     */
    private int doHurtCooldown = 0;
    /**
     * Set before onEntityDie runs, so repeated or re-entrant calls of the death step never fire it
     * again.
     */
    private boolean dieHandled = false;

    public BaseEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    public void setDoHurtTime(int doHurtTime) {
        this.doHurtTime = doHurtTime;
    }

    public void setDoHurtDistance(float doHurtDistance) {
        this.doHurtDistance = doHurtDistance;
    }

    public void setDieRandom(int dieRandom) {
        this.dieRandom = dieRandom;
    }

    /**
     * The very reference passed in is kept, since EntityExchange compares kinds with ==.
     */
    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getKind() {
        return kind;
    }

    public boolean isTargetingEnabled() {
        return true;
    }

    public boolean canSeeTarget(LivingEntity target) {
        return this.m_142582_(target);
    }

    public boolean foundGoal(LivingEntity target) {
        return true;
    }

    /**
     * The attack hook; true counts as a landed hit and restarts the doHurtTime countdown.
     */
    public boolean doHurtGoal(LivingEntity target) {
        return true;
    }

    public void onKillTarget(LivingEntity target) {
    }

    /**
     * Same name and descriptor as ITrueHealthEntity's default, so calls through that interface
     * reach the subclasses' onKillTarget(LivingEntity).
     */
    public void onKillTarget(Entity target) {
        // Non-living targets are ignored.
        if (target instanceof LivingEntity livingEntity) {
            onKillTarget(livingEntity);
        }
    }

    /**
     * Takes the amount off health directly, past armour; the caller finishes a death.
     */
    public void beHurtForSetHealth(float amount) {
        // Client copies change nothing; only the server lowers health.
        if (!this.m_9236_().f_46443_) {
            this.m_21153_(this.m_21223_() - amount);
        }
    }

    public void onEntityDie() {
    }

    public boolean randomPercentage(int percent) {
        // With draws 0 to 99, percent 30 passes 30 of the 100 values. 0 or less never passes, and
        // 100 or more always does.
        return this.f_19796_.m_188503_(100) < percent;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Only the server runs the attack loop, and a dead mob stops trying.
        if (this.m_9236_().f_46443_ || !this.m_6084_()) {
            return;
        }
        // The count drops and is checked in the same tick: doHurtTime 20 gives one try every 20
        // ticks, and 0 tries every tick.
        if (doHurtCooldown > 0) {
            doHurtCooldown--;
        }
        if (doHurtCooldown <= 0) {
            LivingEntity target = this.m_5448_();
            // doHurtGoal runs only for a live target within range. A false result leaves the
            // cooldown at 0, so it tries again next tick.
            if (target != null && target.m_6084_() && this.m_20270_(target) <= doHurtDistance && doHurtGoal(target)) {
                doHurtCooldown = doHurtTime;
            }
        }
    }

    /**
     * The game calls this on the killer from the victim's die, before the victim is removed.
     */
    @Override
    public boolean m_214076_(ServerLevel level, LivingEntity victim) {
        // The hook runs whatever the inherited call returns.
        onKillTarget(victim);
        return super.m_214076_(level, victim);
    }

    @Override
    protected void m_6153_() {
        // Client copies never fire onEntityDie.
        if (!dieHandled && !this.m_9236_().f_46443_) {
            dieHandled = true;
            onEntityDie();
        }
        // The inherited step still runs on every call.
        super.m_6153_();
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // 10 is the transition time in ticks when switching between rest and run.
        controllers.add(new AnimationController<>(this, "controller", 10,
                state -> state.isMoving() ? state.setAndContinue(RUN) : state.setAndContinue(REST)));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
