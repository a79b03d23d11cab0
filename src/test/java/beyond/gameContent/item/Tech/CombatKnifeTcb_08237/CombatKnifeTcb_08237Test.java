/*
 * Checks the knife's use on the server. A zombie in front loses health, catches fire and is
 * pushed, while one behind is untouched and a glutton beside it gets no motion. The use also draws
 * an arc of particles, starts a 60-tick cooldown during which a use passes, and the item gives a
 * fixed tooltip line.
 */
package beyond.gameContent.item.Tech.CombatKnifeTcb_08237;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import beyond.gameContent.entity.CoEntity.BIO_023_Glutton.GluttonEntity;
import beyond.gameContent.entity.Mobs;
import beyond.gameContent.item.Use;
import beyond.register.itemRegister;
import net.minecraft.core.particles.ParticleTypes;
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
        GluttonEntity unmoved = Mobs.spawn(Mobs.GLUTTON, 14001, 64, 2);

        assertEquals(InteractionResult.SUCCESS, Use.use(user).getResult());
        // The front zombie drops from 20 to 10 health and gets 200 fire ticks, and its positive z
        // motion points away from the user.
        assertEquals(10, front.m_21223_());
        assertEquals(200, front.getRemainingFireTicks());
        assertTrue(front.getDeltaMovement().f_82481_ > 0);
        // The glutton at x 14001 keeps a zero motion vector even though it stands in front.
        assertEquals(Vec3.f_82478_, unmoved.getDeltaMovement());
        assertEquals(20, behind.m_21223_());
        unmoved.m_146870_();
        // The arc swings sideways only: its particles step evenly forward along the look.
        List<Vec3> arc = new ArrayList<>();
        // particles and particlePositions are parallel lists, so index i pairs each f_175827_
        // particle with its position.
        for (int i = 0; i < Mobs.LEVEL.particles.size(); i++) {
            if (Mobs.LEVEL.particles.get(i) == ParticleTypes.f_175827_) {
                arc.add(Mobs.LEVEL.particlePositions.get(i));
            }
        }
        assertEquals(20, arc.size());
        for (int i = 0; i < 20; i++) {
            // Particle i sits at z = 6i / 19, so 20 particles run from 0 to 6; particle 10 is at
            // about 3.158 and must also lie more than 0.7 past x 14000.
            assertEquals(6.0 * i / 19, arc.get(i).f_82481_, 1e-6);
        }
        assertTrue(arc.get(10).f_82479_ - 14000 > 0.7);
        assertTrue(user.m_36335_().m_41519_(knife));

        // During the cooldown a use passes and deals no more damage. The cooldown still holds
        // after 59 ticks and ends on the 60th.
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
