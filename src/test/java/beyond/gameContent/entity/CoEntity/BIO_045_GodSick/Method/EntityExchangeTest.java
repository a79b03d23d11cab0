/*
 * Checks EntityExchange, which decides what a mob killed by an infected attacker turns into and
 * how many conversion points that adds. A zombie, villager, husk, pig, sheep or cow becomes its
 * infected kind at the same position. Any other mob with enough health leaves a SourceBugEntity,
 * and a dead or removed mob is not converted. Points are read from ConversionPointsDataManager
 * before and after, because progress builds up on the shared level.
 */
package beyond.gameContent.entity.CoEntity.BIO_045_GodSick.Method;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import beyond.gameContent.entity.CoEntity.BIO_045_GodSick.BIO_045_1_SourceBug.SourceBugEntity;
import beyond.gameContent.entity.CoEntity.BIO_045_GodSick.BIO_045_2.Cow.InfectedCowEntity;
import beyond.gameContent.entity.CoEntity.BIO_045_GodSick.BIO_045_2.Husk.InfectedHuskEntity;
import beyond.gameContent.entity.CoEntity.BIO_045_GodSick.BIO_045_2.Pig.InfectedPigEntity;
import beyond.gameContent.entity.CoEntity.BIO_045_GodSick.BIO_045_2.Sheep.InfectedSheepEntity;
import beyond.gameContent.entity.CoEntity.BIO_045_GodSick.BIO_045_2.Villager.InfectedVillagerEntity;
import beyond.gameContent.entity.CoEntity.BIO_045_GodSick.BIO_045_2.Zombie.InfectedZombieEntity;
import beyond.gameContent.entity.CoEntity.BIO_045_GodSick.Data.ConversionPointsDataManager;
import beyond.gameContent.entity.Mobs;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.Map;

class EntityExchangeTest {
    @BeforeEach
    void clear() {
        Mobs.clear();
    }

    private static int points() {
        return ConversionPointsDataManager.getProgress(Mobs.LEVEL);
    }

    @Test
    void aKilledZombieVillagerHuskPigSheepOrCowBecomesItsInfectedKind() {
        // The order in which Map.of is iterated is not fixed, so which attacker meets which kind
        // can vary; each kind is still checked once.
        Map<String, Class<?>> infected = Map.of("zombie", InfectedZombieEntity.class, "villager", InfectedVillagerEntity.class,
                "husk", InfectedHuskEntity.class, "pig", InfectedPigEntity.class, "sheep", InfectedSheepEntity.class, "cow", InfectedCowEntity.class);
        int before = points();
        int x = 4000;
        for (Map.Entry<String, Class<?>> kind : infected.entrySet()) {
            x += 100;
            // Starting at 4100 and stepping by 100, the attacker alternates between a source bug
            // and an infected pig, so both kinds of attacker are covered.
            EntityType<?> killer = x % 200 == 0 ? Mobs.SOURCE_BUG : Mobs.INFECTED_PIG;
            Mobs.spawn(killer, x, 64, 0);
            // Each victim uses its vanilla kind's entity type and starts at 8 health.
            LivingEntity victim = Mobs.spawn(Mobs.vanilla(kind.getKey(), Zombie::new, 8), x, 64, 1.5);
            Mobs.tick(1);
            assertEquals(Entity.RemovalReason.KILLED, victim.getRemovalReason(), kind.getKey());
            // The infected mob must stand exactly where the victim stood.
            assertTrue(Mobs.LEVEL.getAllEntities().stream().anyMatch(e -> kind.getValue().isInstance(e) && e.m_20182_().equals(victim.m_20182_())), kind.getKey());
        }
        // Each of the six conversions adds 6 points, 36 in all.
        assertEquals(before + 6 * 6, points());
    }

    @Test
    void anyOtherMobOverFourHealthLeavesASourceBugAndNoneLeavesNothing() {
        int before = points();
        Mobs.spawn(Mobs.INFECTED_ZOMBIE, 5000, 64, 0);
        LivingEntity spider = Mobs.spawn(Mobs.vanilla("spider", Zombie::new, 20), 5000, 64, 1.5);
        Mobs.tick(1);
        assertEquals(Entity.RemovalReason.KILLED, spider.getRemovalReason());
        assertEquals(1, Mobs.count(SourceBugEntity.class));
        // A spider with 20 health leaves one source bug and adds 20 / 10 + 2 = 4 points.
        assertEquals(before + 20 / 10 + 2, points());

        Mobs.clear();
        Mobs.spawn(Mobs.SOURCE_BUG, 5100, 64, 0);
        LivingEntity chicken = Mobs.spawn(Mobs.CHICKEN, 5100, 64, 1.5);
        Mobs.tick(1);
        // The chicken is brought to 0 health but is never removed.
        assertEquals(0, chicken.m_21223_());
        assertEquals(null, chicken.getRemovalReason());
        // The only source bug is the attacker itself, and the points stay at before + 4, so this
        // kill adds nothing.
        assertEquals(1, Mobs.count(SourceBugEntity.class));
        assertEquals(before + 4, points());
    }

    @Test
    void aDeadOrRemovedVictimIsNotConverted() {
        SourceBugEntity bug = Mobs.spawn(Mobs.SOURCE_BUG, 5200, 64, 0);
        Zombie dead = Mobs.spawn(Mobs.ZOMBIE, 5200, 64, 1.5);
        dead.m_21153_(0);
        Zombie removed = Mobs.spawn(Mobs.ZOMBIE, 5200, 64, -1.5);
        removed.m_146870_();

        // The victims are attacked directly through doHurtGoal, rather than by waiting for a tick.
        bug.doHurtGoal(dead);
        bug.doHurtGoal(removed);
        // Asked directly, tryConvertEntity also refuses the removed zombie.
        assertFalse(EntityExchange.tryConvertEntity(removed));
        assertEquals(0, Mobs.count(InfectedZombieEntity.class));
        // No infected zombie appears, and the dead zombie is not given a removal reason by the
        // attempt.
        assertEquals(null, dead.getRemovalReason());
    }
}
