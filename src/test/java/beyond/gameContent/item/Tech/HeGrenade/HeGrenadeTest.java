/*
 * Checks throwing the HE grenade on the server. One use consumes one grenade, starts a cooldown
 * and spawns a projectile moving along the player's look. A second use during the cooldown takes
 * nothing even with the f_35937_ flag set, and the projectile explodes 60 ticks after the throw at
 * its own position.
 */
package beyond.gameContent.item.Tech.HeGrenade;

import beyond.gameContent.entity.Mobs;
import beyond.gameContent.item.Use;
import beyond.gameContent.projectile.HeGrenadeProjectile;
import beyond.register.itemRegister;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class HeGrenadeTest {
    @Test
    void serverThrowFliesWhereThePlayerLooksUsesOneGrenadeAndExplodesAfterItsFuse() {
        ServerPlayer player = Use.player("Grenadier", 8000.5);
        // Yaw -90 with the player at x 8000.5; the check one tick after the throw expects the
        // projectile's x to have grown.
        player.m_146922_(-90);
        ItemStack stack = Use.hold(player, itemRegister.HE_GRENADE, 2);

        assertEquals(InteractionResult.CONSUME, Use.use(player).getResult());
        assertEquals(1, stack.getCount());
        assertTrue(player.m_36335_().m_41519_(stack.m_41720_()));
        HeGrenadeProjectile thrown = (HeGrenadeProjectile) Mobs.LEVEL.getAllEntities().stream()
                .filter(HeGrenadeProjectile.class::isInstance).findFirst().orElseThrow();
        // A dot product above 0.99 between the normalised motion and the look vector means the two
        // directions nearly coincide.
        assertTrue(thrown.getDeltaMovement().m_82541_().m_82526_(player.m_20154_()) > 0.99);
        Mobs.tick(1);
        assertTrue(thrown.m_20185_() > 8000.5);

        // Sets the f_35937_ flag and uses again during the cooldown; the count must stay 1.
        player.m_150110_().f_35937_ = true;
        Use.use(player);
        assertEquals(1, stack.getCount());

        // After 59 ticks in all the projectile is still present. The 60th removes it with
        // hasExploded true and records an explosion whose source is the projectile and whose
        // center is its last position.
        Mobs.tick(58);
        assertFalse(thrown.m_213877_());
        Mobs.tick(1);
        assertTrue(thrown.m_213877_() && thrown.hasExploded());
        assertTrue(Mobs.LEVEL.explosions.stream().anyMatch(e -> e.source() == thrown && e.center().equals(thrown.m_20182_())));
    }
}
