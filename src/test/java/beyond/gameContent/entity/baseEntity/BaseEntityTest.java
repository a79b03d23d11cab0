/*
 * Checks behaviour shared by the mod's base entity, using the glutton and the death hunter.
 * Attacks repeat on a fixed interval against a target within reach, a kill is reported once, and a
 * death runs its handling once before the body goes. Explosion particles recorded by LEVEL serve
 * as the counter, and clearing before each test keeps earlier tests' counts out.
 */
package beyond.gameContent.entity.baseEntity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import beyond.gameContent.entity.CoEntity.BIO_023_Glutton.GluttonEntity;
import beyond.gameContent.entity.CoEntity.BIO_062_DeathHunter.DeathHunterEntity;
import beyond.gameContent.entity.Mobs;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Zombie;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BaseEntityTest {
    @BeforeEach
    void clear() {
        Mobs.clear();
    }

    /**
     * Counts f_123813_ particles recorded since the last Mobs.clear.
     */
    private static long explosions() {
        return Mobs.LEVEL.particles.stream().filter(p -> p == ParticleTypes.f_123813_).count();
    }

    @Test
    void attacksEveryDoHurtTimeTicksInReachAndReportsAKillOnce() {
        GluttonEntity glutton = Mobs.spawn(Mobs.GLUTTON, 2000, 64, 0);
        Zombie victim = Mobs.spawn(Mobs.ZOMBIE, 2000, 64, 2.8);

        // By tick 5 there is one explosion particle and no f_19601_ effect. On tick 6 the count
        // reaches 3, the glutton has the effect, and the victim 2.8 blocks away is at 0 health.
        Mobs.tick(5);
        assertEquals(1, explosions());
        assertNull(glutton.getEffect(MobEffects.f_19601_));

        Mobs.tick(1);
        assertEquals(3, explosions());
        assertNotNull(glutton.getEffect(MobEffects.f_19601_));
        assertEquals(0, victim.m_21223_());
    }

    @Test
    void aDeathReachesOnEntityDieOnceBeforeTheBodyIsRemoved() {
        DeathHunterEntity hunter = Mobs.spawn(Mobs.DEATH_HUNTER, 2100, 64, 0);
        hunter.m_6469_(new DamageSource(DamageTypes.f_268671_, null), 1000);

        // After 19 ticks the single explosion particle is present and no removal reason is set.
        // The twentieth tick sets KILLED without adding a second particle.
        Mobs.tick(19);
        assertEquals(1, explosions());
        assertEquals(null, hunter.getRemovalReason());
        Mobs.tick(1);
        assertEquals(Entity.RemovalReason.KILLED, hunter.getRemovalReason());
        assertEquals(1, explosions());
    }
}
