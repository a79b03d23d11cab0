package beyond.utils.Unit;

import beyond.gameContent.entity.baseEntity.BaseEntity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class HurtTargetUnit {
    /**
     * "True" hurt, server only: a normal hit for damage, then setHealthDamage taken straight off
     * health; a target left at zero dies with the attacker's credit. Spectators and creative
     * players are spared; hurtTick clears the target's invulnerability ticks first.
     */
    public static void TrueHurt(LivingEntity attacker, LivingEntity target, float setHealthDamage, float damage, int damageLevel, boolean hurtTick) {
        // target == attacker stops self-hurt. A dead target is left alone, so it can't be killed
        // twice.
        if (attacker.m_9236_().f_46443_ || target == null || target == attacker || !target.m_6084_()) {
            return;
        }
        if (target.m_5833_() || target instanceof Player player && player.m_150110_().f_35937_) {
            return;
        }
        // Built from the attacker, so both the hit and any death are credited to it.
        DamageSource source = attacker.m_269291_().m_269333_(attacker);
        if (hurtTick) {
            // Lets this hit land even right after another one.
            target.f_19802_ = 0;
        }
        if (damage > 0) {
            target.m_6469_(source, damage);
        }
        // Checked again because the normal hit may already have killed the target.
        if (target.m_6084_() && setHealthDamage > 0) {
            // A BaseEntity goes through beHurtForSetHealth, so subclasses can change how the
            // health loss applies.
            if (target instanceof BaseEntity baseEntity) {
                baseEntity.beHurtForSetHealth(setHealthDamage);
            } else {
                target.m_21153_(target.m_21223_() - setHealthDamage);
            }
            // Setting health alone finishes no death, so die is called with the same source.
            if (target.m_21223_() <= 0) {
                target.m_6667_(source);
            }
        }
    }
}
