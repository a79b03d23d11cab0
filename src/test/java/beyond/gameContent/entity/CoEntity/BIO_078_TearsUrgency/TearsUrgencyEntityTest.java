/*
 * Checks the tears urgency mob on both sides. On the server it repeatedly lowers its player
 * target's health, records its EA sound and opens FaceScreen. On the client its ticking adds Ji
 * particles to the particle engine.
 */
package beyond.gameContent.entity.CoEntity.BIO_078_TearsUrgency;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import beyond.TestMod;
import beyond.client.screen.config.FaceScreen;
import beyond.gameContent.entity.Mobs;
import beyond.gameContent.particle.Ji;
import beyond.register.soundEventRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;

import org.junit.jupiter.api.Test;

class TearsUrgencyEntityTest {
    private static final EntityType<TearsUrgencyEntity> TEARS_URGENCY = Mobs.type("bio_078_tears_urgency");

    @Test
    void every101TicksItTrueHurtsItsPlayerTargetPlaysItsSoundAndShowsTheFace() {
        Mobs.clear();
        Mobs.spawn(TEARS_URGENCY, 9000, 64, 0);
        ServerPlayer player = TestMod.join("Weeper");
        player.m_6034_(9000, 64, 5);

        // After 3 ticks health is 20 - 5 - 2 = 13, and it holds at 13 through tick 103. On tick
        // 104 it falls to 6, so the repeat comes 101 ticks after the first and takes 7 again.
        Mobs.tick(3);
        assertEquals(20 - 5 - 2, player.m_21223_());
        assertInstanceOf(FaceScreen.class, Minecraft.m_91087_().screen);
        Mobs.tick(100);
        assertEquals(13, player.m_21223_());
        Mobs.tick(1);
        assertEquals(6, player.m_21223_());
        // Counts exact matches of the EA sound among the sounds recorded since Mobs.clear emptied
        // the list.
        assertEquals(3, Mobs.LEVEL.sounds.stream().filter(s -> s == soundEventRegistry.EA.get()).count());
    }

    @Test
    void onTheClientItBreathesJiParticles() {
        Minecraft.m_91087_().particleEngine.particles.clear();
        // Spawned into the client's level f_91073_ rather than Mobs.LEVEL, so the five client
        // ticks run its client-side behaviour.
        TearsUrgencyEntity tears = Mobs.spawn(TEARS_URGENCY, Minecraft.m_91087_().f_91073_, 9100, 64, 0);
        for (int i = 0; i < 5; i++) {
            Minecraft.m_91087_().tick();
        }
        // It is removed before the check, so the Ji particles it already added must still be in
        // the engine.
        tears.m_146870_();
        assertTrue(Minecraft.m_91087_().particleEngine.particles.stream().anyMatch(p -> p instanceof Ji));
    }
}
