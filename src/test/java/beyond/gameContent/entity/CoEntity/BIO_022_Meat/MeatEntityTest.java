/*
 * Checks MeatEntity on the shared Mobs level, with each test at its own x. The tests cover its
 * attack, two meats merging, turning the mob that kills it into a meat, how it grows, and saving
 * and reloading its size, scale and health. The last test also copies a server meat's synced data
 * to a twin on the client level and checks that the two stay in step.
 */
package beyond.gameContent.entity.CoEntity.BIO_022_Meat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import beyond.gameContent.entity.Mobs;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MeatEntityTest {
    private static final EntityType<MeatEntity> MEAT = Mobs.type("bio_022_meat");

    @BeforeEach
    void clear() {
        Mobs.clear();
    }

    @Test
    void itsAttackPoisonsAndDamagesAndTurnsAVictimUnderHalfHealthIntoAMeat() {
        Mobs.spawn(MEAT, 8000, 64, 0);
        Zombie victim = Mobs.spawn(Mobs.ZOMBIE, 8000, 64, 1.5);
        Mobs.tick(1);
        // A zombie starting at 20 health is down to 12 after one tick and carries f_19614_ at
        // amplifier 1.
        assertEquals(12, victim.m_21223_());
        assertEquals(1, victim.getEffect(MobEffects.f_19614_).getAmplifier());

        Mobs.tick(20);
        assertEquals(Entity.RemovalReason.KILLED, victim.getRemovalReason());
        // Within 20 more ticks the victim is killed and replaced, leaving two meats.
        assertEquals(2, Mobs.count(MeatEntity.class));
    }

    @Test
    void twoMeatsInReachFuseIntoOneOfTheirSummedSize() {
        MeatEntity small = Mobs.spawn(MEAT, 8100, 64, 0);
        small.setSize(2);
        MeatEntity large = Mobs.spawn(MEAT, 8100, 64, 1);
        large.setSize(3);

        // Sizes 2 and 3 one block apart merge within 2 ticks: the larger one is removed, and the
        // smaller one has size 5 and gains f_19606_.
        Mobs.tick(2);
        assertFalse(large.m_6084_());
        assertEquals(5, small.getSize());
        assertNotNull(small.getEffect(MobEffects.f_19606_));
        assertEquals(1, Mobs.count(MeatEntity.class));
    }

    @Test
    void aMeatKilledByAMobTurnsTheMobIntoAMeat() {
        MeatEntity meat = Mobs.spawn(MEAT, 8200, 64, 0);
        Zombie killer = Mobs.spawn(Mobs.ZOMBIE, 8200, 64, 5);
        meat.m_6469_(Mobs.LEVEL.m_269111_().m_269333_(killer), 1000);

        assertEquals(Entity.RemovalReason.KILLED, killer.getRemovalReason());
        // The new meat is the only live one at y 64.5 and z 5, which is the killer's spot.
        assertEquals(1, Mobs.LEVEL.getAllEntities().stream()
                .filter(e -> e instanceof MeatEntity && e.m_6084_() && e.m_20186_() == 64.5 && e.m_20189_() == 5).count());
    }

    @Test
    void aNewMeatGrowsToItsSizeAndSizeScaleAndHealthAreSavedAndReadBack() {
        MeatEntity meat = Mobs.spawn(MEAT, 8300, 64, 0);
        Mobs.tick(20);
        // After 20 ticks a new meat of default size has reached a render scale of 0.8, and loading
        // its save gives a maximum health of 10.
        assertEquals(0.8F, meat.getRenderScale());
        MeatEntity fresh = MEAT.m_20615_(Mobs.LEVEL);
        fresh.load(meat.saveWithoutId(new CompoundTag()));
        assertEquals(10, fresh.m_21233_());

        meat.setSize(4);
        meat.m_21153_(60);
        // After changing the size to 4 and the health to 60, the test ticks 3 times before saving,
        // so the reload has to match a scale that is still changing.
        Mobs.tick(3);
        MeatEntity loaded = MEAT.m_20615_(Mobs.LEVEL);
        loaded.load(meat.saveWithoutId(new CompoundTag()));
        assertEquals(4, loaded.getSize());
        assertEquals(meat.getRenderScale(), loaded.getRenderScale());
        // At size 4 the reloaded maximum health is 100, and the current health of 60 is kept.
        assertEquals(100, loaded.m_21233_(), 1e-4);
        assertEquals(60, loaded.m_21223_());
    }

    @Test
    void theClientTwinOfAGrowingMeatKeepsGrowingWithTheServer() {
        MeatEntity meat = Mobs.spawn(MEAT, 8400, 64, 0);
        meat.setSize(2);
        Mobs.tick(15);
        MeatEntity twin = MEAT.m_20615_(Minecraft.m_91087_().f_91073_);
        // The twin starts from the server meat's data values halfway through the growth, 15 ticks
        // in.
        twin.m_20088_().assignValues(meat.m_20088_());
        Mobs.tick(1);
        // One server tick and one client tick later the scales still match.
        twin.m_8119_();
        assertEquals(meat.getRenderScale(), twin.getRenderScale());
    }
}
