/*
 * Defines a melee BaseEntity that runs its own sound timer on each m_8119_ call before the base
 * update, and adds particles and effects when it attacks, kills or is hurt. Each override ends by
 * calling the BaseEntity version, so the shared handling still runs after the extras.
 * createAttributes and m_8099_ supply the attribute builder and the goal list.
 */
package beyond.gameContent.entity.CoEntity.BIO_023_Glutton;

import beyond.gameContent.entity.AI.foundTargetGoal;
import beyond.gameContent.entity.baseEntity.BaseEntity;
import beyond.register.soundEventRegistry;
import beyond.utils.Unit.HurtTargetUnit;
import beyond.utils.effectUtils.DeadEffectUtils;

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
import net.minecraft.world.level.Level;

public class GluttonEntity extends BaseEntity {
    public GluttonEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
        // These values go to BaseEntity: doHurtTime 5, doHurtDistance 3, dieRandom 0 and kind
        // "023".
        this.setDoHurtTime(5);
        this.setDoHurtDistance(3);
        this.setDieRandom(0);
        this.setKind("023");
    }

    /**
     * soundCooldown is reset to this value after a sound plays; the countdown also spends one call
     * at zero, so sounds come once every 201 calls.
     */
    private final int soundCooldownCount = 200;
    private int soundCooldown = 0;
    @Override
    public void m_8119_(){
        // soundCooldown starts at 0, so the first call plays a sound at once; the count then runs
        // from 200 down to 0 before the next sound.
        if(soundCooldown > 0){
            soundCooldown --;
        }else{
            soundCooldown = soundCooldownCount;
            // The sound is MONSTER_CALL_5 when randomPercentage(50) passes and MONSTER_CALL_4
            // otherwise.
            if(randomPercentage(50)){
                this.m_9236_().m_5594_(null, this.m_20183_(), soundEventRegistry.MONSTER_CALL_5.get(), SoundSource.HOSTILE, 1.0F, 1.0F);
            }else {
                this.m_9236_().m_5594_(null, this.m_20183_(), soundEventRegistry.MONSTER_CALL_4.get(), SoundSource.HOSTILE, 1.0F, 1.0F);
            }
        }
        super.m_8119_();
    }
    @Override
    public boolean doHurtGoal(LivingEntity target) {
        // Damage comes first, then meat and blood particles at the target, then f_19597_ for 200
        // ticks at amplifier 0, then the base class.
        HurtTargetUnit.TrueHurt(this, target, 2, 8, 1, true);
        DeadEffectUtils.spawnMeatExplosion(m_9236_(), target);
        DeadEffectUtils.spawnBloodSpray(m_9236_(), target);
        target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 200, 0));
        return super.doHurtGoal(target);
    }
    @Override
    public void onKillTarget(LivingEntity target) {
        // On a kill it gives itself f_19601_ for only 5 ticks at amplifier 1 and spawns meat
        // particles at its own position.
        this.m_7292_(new MobEffectInstance(MobEffects.f_19601_, 5, 1));
        DeadEffectUtils.spawnMeatExplosion(m_9236_(), this);
        super.onKillTarget(target);
    }

    @Override
    public void beHurtForSetHealth(float damage) {
        DeadEffectUtils.spawnBloodSpray(m_9236_(), this);
        super.beHurtForSetHealth(damage);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the Zombie builder and sets six attributes; of the three entities here, only
        // this one sets f_22278_.
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 300)
                .m_22268_(Attributes.f_22281_, 4.0)
                .m_22268_(Attributes.f_22279_, 0.25)
                .m_22268_(Attributes.f_22277_, 20.0)
                .m_22268_(Attributes.f_22284_, 15.0)
                .m_22268_(Attributes.f_22278_, 1);
    }


    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHitIn) {
        super.m_7472_(source, looting, recentlyHitIn);
    }

    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // The anonymous subclass keeps the melee goal running only while m_5448_ is non-null, on
        // top of the parent's own check.
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.4, false){
            public boolean m_8045_() {
                return super.m_8045_() && this.f_25540_.m_5448_() != null;
            }
        });
        this.f_21345_.m_25352_(1, new foundTargetGoal(this, 28.0D, 1, false, true));
    }
}
