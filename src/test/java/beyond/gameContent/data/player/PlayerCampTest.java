/*
 * Checks PlayerCampHelper on joined players. It covers joining a camp, reputation limits,
 * hostility, surviving a save and load into a new player object, and being carried to the new
 * player object on respawn.
 */
package beyond.gameContent.data.player;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import beyond.TestMod;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

import java.util.Optional;

class PlayerCampTest {
    @Test
    void aJoiningPlayerGetsACampWhoseDataIsSavedAndReadBack() {
        ServerPlayer player = TestMod.join("Camper");
        assertTrue(PlayerCampHelper.setPlayerCamp(player, "emc"));
        assertTrue(PlayerCampHelper.setReputation(player, "emc", 250));
        // The stored reputation stays within -100 to 100: setting 250 stores 100, and taking 300
        // from 100 gives -100.
        assertEquals(100, PlayerCampHelper.getReputation(player, "emc"));
        assertEquals(-100, PlayerCampHelper.decreaseReputation(player, "emc", 300));
        // A camp that is not known is refused.
        assertFalse(PlayerCampHelper.setReputation(player, "unknown", 5));
        // At -100 the player counts as hostile to the camp.
        assertTrue(PlayerCampHelper.isHostile(player, "emc"));

        CompoundTag saved = player.saveWithoutId(new CompoundTag());
        // A separate player object is loaded from the saved tag, so the read-back cannot see the
        // first player's memory.
        ServerPlayer loaded = new ServerPlayer(TestMod.server(), TestMod.server().m_129783_(), "Loaded");
        loaded.load(saved);
        assertEquals(Optional.of("emc"), PlayerCampHelper.getCamp(loaded));
        assertEquals(-100, PlayerCampHelper.getReputation(loaded, "emc"));
    }

    @Test
    void theCampIsCopiedOnADeathRespawnAndOnAReturnFromTheEnd() {
        ServerPlayer player = TestMod.join("Respawner");
        PlayerCampHelper.setPlayerCamp(player, "maicei");
        PlayerCampHelper.setReputation(player, "maicei", 60);

        // A death respawn gives a new player object; the camp and a reputation of 60, which counts
        // as friendly, appear on the new object.
        ServerPlayer afterDeath = TestMod.server().m_6846_().respawn(player, false);
        assertTrue(PlayerCampHelper.isInCamp(afterDeath, "maicei"));
        assertTrue(PlayerCampHelper.isFriendly(afterDeath, "maicei"));
        // The old object no longer reports a camp after the respawn.
        assertFalse(PlayerCampHelper.getPlayerCamp(player).isPresent());

        // Passing true instead of false still copies the camp and its 60 reputation.
        ServerPlayer fromTheEnd = TestMod.server().m_6846_().respawn(afterDeath, true);
        assertEquals(Optional.of("maicei"), PlayerCampHelper.getCamp(fromTheEnd));
        assertEquals(60, PlayerCampHelper.getReputation(fromTheEnd, "maicei"));
    }
}
