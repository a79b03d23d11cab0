package beyond.gameContent.item.Tech.CombatKnifeTcb_08237;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import beyond.gameContent.entity.Mobs;
import beyond.gameContent.item.Use;
import beyond.register.itemRegister;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

class CombatKnifeTcb_08237Test {
    @Test
    void aServerSlashHurtsIgnitesAndPushesWhatIsInFrontThenWaitsOutItsCooldown() {
        ServerPlayer user = Use.player("Slasher", 14000);
        Item knife = Use.hold(user, itemRegister.COMBAT_KNIFE_TCB_08237, 1).m_41720_();
        Zombie front = Mobs.spawn(Mobs.ZOMBIE, 14000, 64, 2);
        Zombie behind = Mobs.spawn(Mobs.ZOMBIE, 14000, 64, -2);

        assertEquals(InteractionResult.SUCCESS, Use.use(user).getResult());
        assertEquals(10, front.m_21223_());
        assertEquals(200, front.getRemainingFireTicks());
        assertNotEquals(Vec3.f_82478_, front.getDeltaMovement());
        assertEquals(20, behind.m_21223_());
        assertTrue(user.m_36335_().m_41519_(knife));

        assertEquals(InteractionResult.PASS, Use.use(user).getResult());
        assertEquals(10, front.m_21223_());
        Mobs.tick(59);
        assertTrue(user.m_36335_().m_41519_(knife));
        Mobs.tick(1);
        assertFalse(user.m_36335_().m_41519_(knife));

        List<Component> tooltip = new ArrayList<>();
        knife.m_7373_(user.m_21205_(), user.m_9236_(), tooltip, null);
        assertEquals("Use: slash the area in front of you", tooltip.get(0).getString());
    }
}
