// Stand-in for Minecraft's DamageSources: a level's factory of damage sources.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource m_269333_(LivingEntity mob) {
        return new DamageSource(DamageTypes.MOB_ATTACK, mob);
    }

    public DamageSource m_269075_(Player player) {
        return new DamageSource(DamageTypes.PLAYER_ATTACK, player);
    }

    /**
     * Ignores the source: always EXPLOSION, never Minecraft's PLAYER_EXPLOSION when both are set.
     */
    public DamageSource m_269036_(Entity source, Entity attacker) {
        return new DamageSource(DamageTypes.EXPLOSION, attacker);
    }

    public DamageSource m_269299_(Entity projectile, LivingEntity owner) {
        return new DamageSource(DamageTypes.MOB_PROJECTILE, owner);
    }
}
