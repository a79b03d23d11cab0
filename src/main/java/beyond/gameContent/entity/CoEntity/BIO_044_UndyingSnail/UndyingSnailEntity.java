/*
 * Defines a slow melee BaseEntity whose m_6469_ first plays a shell-break sound through
 * beHurtForSetHealth(0) and then passes every hit to the base class with the amount set to 0. Its
 * attack deals TrueHurt damage and then applies a long f_19597_ effect.
 */
package beyond.gameContent.entity.CoEntity.BIO_044_UndyingSnail;

import beyond.gameContent.entity.AI.foundTargetGoal;
import beyond.gameContent.entity.baseEntity.BaseEntity;
import beyond.register.soundEventRegistry;
import beyond.utils.Unit.HurtTargetUnit;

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

public class UndyingSnailEntity extends BaseEntity {
    public UndyingSnailEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
        // Compared with the Glutton, doHurtTime is longer at 25 and doHurtDistance is shorter at
        // 1.2.
        this.setDoHurtTime(25);
        this.setDoHurtDistance(1.2F);
        this.setDieRandom(0);
        this.setKind("044");
    }

    @Override
    public boolean doHurtGoal(LivingEntity target) {
        HurtTargetUnit.TrueHurt(this, target, 2, 2, 1, true);
        // Amplifier 244 is used as given, for 200 ticks, after the TrueHurt call.
        target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 200, 244));
        return super.doHurtGoal(target);
    }

    @Override
    public void beHurtForSetHealth(float damage) {
        // BREAK_SHELL plays on each call, at full volume and pitch, before the base handling runs.
        this.m_9236_().m_5594_(null, this.m_20183_(), soundEventRegistry.BREAK_SHELL.get(), SoundSource.HOSTILE, 1.0F, 1.0F);
        super.beHurtForSetHealth(damage);
    }

    @Override
    public boolean m_6469_(DamageSource damageSource, float amount) {
        // The call passes 0 here, and super gets 0 in place of amount, so the incoming amount is
        // dropped whatever the source.
        this.beHurtForSetHealth(0);
        return super.m_6469_(damageSource, 0);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // f_22278_ is not set here, so it keeps the Zombie builder's value; f_22279_ is 0.1, the
        // lowest of the three entities.
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 1024)
                .m_22268_(Attributes.f_22281_, 4.0)
                .m_22268_(Attributes.f_22279_, 0.1)
                .m_22268_(Attributes.f_22277_, 20.0)
                .m_22268_(Attributes.f_22284_, 15.0);
    }


    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHitIn) {
        super.m_7472_(source, looting, recentlyHitIn);
    }

    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // The melee goal has the same target guard as the Glutton's, and foundTargetGoal again
        // uses 28.0.
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.4, false){
            public boolean m_8045_() {
                return super.m_8045_() && this.f_25540_.m_5448_() != null;
            }
        });
        this.f_21345_.m_25352_(1, new foundTargetGoal(this, 28.0D, 1, false, true));
    }
}
