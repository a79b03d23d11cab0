/*
 * Checks UndyingSnailEntity's attack on a nearby zombie, and how much a plain hit from a player
 * can remove from its own health.
 */
package beyond.gameContent.entity.CoEntity.BIO_044_UndyingSnail;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import beyond.TestMod;
import beyond.gameContent.entity.Mobs;
import beyond.register.soundEventRegistry;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.monster.Zombie;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class UndyingSnailEntityTest {
    @BeforeEach
    void clear() {
        Mobs.clear();
    }

    @Test
    void itsAttackTrueHurtsAndRoots() {
        Mobs.spawn(Mobs.UNDYING_SNAIL, 3100, 64, 0);
        Zombie victim = Mobs.spawn(Mobs.ZOMBIE, 3100, 64, 1.1);

        Mobs.tick(1);
        // One tick leaves the zombie at 20 - 2 - 2 = 16 health, with f_19597_ at amplifier 244.
        assertEquals(20 - 2 - 2, victim.m_21223_());
        assertEquals(244, victim.getEffect(MobEffects.f_19597_).getAmplifier());
    }

    @Test
    void aPlainHitBreaksNoMoreThanItsShell() {
        UndyingSnailEntity snail = Mobs.spawn(Mobs.UNDYING_SNAIL, 3200, 64, 0);
        snail.m_6469_(Mobs.LEVEL.m_269111_().m_269075_(TestMod.join("Hitter")), 50);

        // A hit of 50 from a player still leaves 1024 health and plays BREAK_SHELL.
        assertEquals(1024, snail.m_21223_());
        assertTrue(Mobs.LEVEL.sounds.contains(soundEventRegistry.BREAK_SHELL.get()));
    }
}
