package beyond.gameContent.item.Tech.HeGrenade;

import beyond.TestMod;
import beyond.gameContent.entity.Mobs;
import beyond.gameContent.projectile.HeGrenadeProjectile;
import beyond.register.itemRegister;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class HeGrenadeTest {
    @Test
    void serverThrowFliesWhereThePlayerLooksUsesOneGrenadeAndExplodesAfterItsFuse() {
        ServerLevel level = Mobs.LEVEL;
        Item grenade = itemRegister.HE_GRENADE.get();
        ServerPlayer player = TestMod.join("Grenadier");
        player.m_6034_(8000.5, 64, 0.5);
        player.m_146922_(-90);
        ItemStack stack = new ItemStack(grenade, 2);
        player.m_21008_(InteractionHand.MAIN_HAND, stack);

        assertEquals(InteractionResult.CONSUME, grenade.m_7203_(level, player, InteractionHand.MAIN_HAND).getResult());
        assertEquals(1, stack.getCount());
        assertTrue(player.m_36335_().m_41519_(grenade));
        HeGrenadeProjectile thrown = (HeGrenadeProjectile) level.getAllEntities().stream()
                .filter(HeGrenadeProjectile.class::isInstance).reduce((a, b) -> b).orElseThrow();
        assertTrue(thrown.getDeltaMovement().m_82541_().m_82526_(player.m_20154_()) > 0.99);
        Mobs.tick(1);
        assertTrue(thrown.m_20185_() > 8000.5);

        player.m_150110_().f_35937_ = true;
        grenade.m_7203_(level, player, InteractionHand.MAIN_HAND);
        assertEquals(1, stack.getCount());

        Mobs.tick(58);
        assertFalse(thrown.m_213877_());
        Mobs.tick(1);
        assertTrue(thrown.m_213877_() && thrown.hasExploded());
        assertTrue(level.explosions.stream().anyMatch(e -> e.source() == thrown && e.center().equals(thrown.m_20182_())));
    }
}
