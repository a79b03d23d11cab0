/*
 * Checks the fake human mob. With a zombie nearby it triggers its exchange animation. When killed
 * it leaves exactly one ossified flesh sample item and exactly one FakeHuman_1Entity.
 */
package beyond.gameContent.entity.CoEntity.BIO_165_FakeHuman;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import beyond.gameContent.entity.CoEntity.BIO_165_FakeHuman.BIO_165_FakeHuman_1.FakeHuman_1Entity;
import beyond.gameContent.entity.Mobs;
import beyond.register.itemRegister;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;

import org.junit.jupiter.api.Test;

class FakeHumanEntityTest {
    private static final EntityType<FakeHumanEntity> FAKE_HUMAN = Mobs.type("bio_165_fake_human");

    @Test
    void targetingPlaysTheExchangeAndItsDeathDropsTheSampleAndLeavesAFakeHuman1TwoBlocksHigher() {
        Mobs.clear();
        FakeHumanEntity fakeHuman = Mobs.spawn(FAKE_HUMAN, 9500, 64, 0);
        Mobs.spawn(Mobs.ZOMBIE, 9500, 64, 5);
        // One server tick with the zombie 5 blocks away is enough for the exchange controller to
        // hold a triggered animation.
        Mobs.tick(1);
        assertNotNull(fakeHuman.getAnimatableInstanceCache().getManagerForId(0).getAnimationControllers().get("exchange").getTriggeredAnimation());

        // Deals 1000 damage from a source with no entity. One more tick then lets the death's
        // results appear in the level.
        fakeHuman.m_6469_(new DamageSource(DamageTypes.f_268671_, null), 1000);
        Mobs.tick(1);
        // The fake human stood at y 64, so the FakeHuman_1 must be at y 66, two blocks higher,
        // with z unchanged at 0.
        assertEquals(1, Mobs.LEVEL.getAllEntities().stream()
                .filter(e -> e instanceof FakeHuman_1Entity && e.m_20186_() == 66 && e.m_20189_() == 0).count());
        assertEquals(1, Mobs.LEVEL.getAllEntities().stream().filter(e -> e instanceof ItemEntity item
                && item.getItem().m_41720_() == itemRegister.BIO_165_OSSIFIED_FLESH_SAMPLE.get()).count());
    }
}
