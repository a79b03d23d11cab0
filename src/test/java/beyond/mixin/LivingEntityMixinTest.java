/*
 * Checks the ITrueHealthEntity fields carried by living entities. A true health below zero ends a
 * server mob with KILLED. A server player instead stays in place at zero health with the mode
 * switched off, and the client mob is left alone. The fields also survive a save and load, and a
 * tag without them turns the mode on and seeds true health from the entity's current health.
 */
package beyond.mixin;

import beyond.TestMod;
import beyond.api.ITrueHealthEntity;
import beyond.register.entityRegister;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class LivingEntityMixinTest {
    private static LivingEntity mob(Level level) {
        LivingEntity mob = entityRegister.GLUTTON.get().m_20615_(level);
        level.m_7967_(mob);
        return mob;
    }

    private static ITrueHealthEntity doom(LivingEntity entity) {
        ITrueHealthEntity trueHealth = (ITrueHealthEntity) entity;
        trueHealth.setTrueHealthMode(true);
        // -1 is below zero, so the next tick treats the entity as out of true health.
        trueHealth.setTrueHealth(-1);
        return trueHealth;
    }

    @Test
    void trueHealthAtZeroRemovesMobsKillsPlayersAndSparesTheClient() {
        MinecraftServer server = TestMod.server();
        LivingEntity mob = mob(server.m_129783_());
        ServerPlayer player = TestMod.join("Doomed");
        LivingEntity clientMob = mob(Minecraft.m_91087_().f_91073_);
        doom(mob);
        ITrueHealthEntity playerHealth = doom(player);
        doom(clientMob);
        // One tick runs on each side, so both the server entities and the client mob get checked.
        server.tick();
        Minecraft.m_91087_().tick();
        assertEquals(Entity.RemovalReason.KILLED, mob.getRemovalReason());
        assertFalse(player.m_213877_());
        assertEquals(0.0F, player.m_21223_());
        assertFalse(playerHealth.getTrueHealthMode());
        assertFalse(clientMob.m_213877_());
    }

    @Test
    void trueHealthIsSavedAndReadBackAndSeededForOldSaves() {
        Level level = TestMod.server().m_129783_();
        LivingEntity saved = mob(level);
        ((ITrueHealthEntity) saved).setTrueHealthMode(true);
        ((ITrueHealthEntity) saved).setTrueHealth(7);
        CompoundTag tag = saved.saveWithoutId(new CompoundTag());
        // The two flags are put straight into the tag to check that load reads them and the next
        // save writes them back.
        tag.m_128379_("RunDie", true);
        tag.m_128379_("IsCanHurt", true);
        LivingEntity loaded = mob(level);
        loaded.load(tag);
        CompoundTag again = loaded.saveWithoutId(new CompoundTag());
        assertTrue(again.m_128471_("TrueHealthMode") && again.m_128471_("RunDie") && again.m_128471_("IsCanHurt"));
        assertEquals(7.0F, again.m_128457_("TrueHealth"));

        LivingEntity old = mob(level);
        // The 12 set here, not the tag's Health of 5, becomes the seeded true health, so seeding
        // uses the health held before load.
        old.m_21153_(12);
        CompoundTag legacy = new CompoundTag();
        legacy.m_128350_("Health", 5);
        old.load(legacy);
        assertTrue(((ITrueHealthEntity) old).getTrueHealthMode());
        assertEquals(12.0F, ((ITrueHealthEntity) old).getTrueHealth());
    }

    @Test
    void removedEntityIsNotRemovedAgain() {
        MinecraftServer server = TestMod.server();
        ServerPlayer gone = new ServerPlayer(server, server.m_129783_(), "Gone");
        // The player is marked removed before its tick, and the unchanged mode and health of 20
        // show that a removed entity is skipped.
        gone.m_146870_();
        ITrueHealthEntity trueHealth = doom(gone);
        gone.m_8119_();
        assertTrue(trueHealth.getTrueHealthMode());
        assertEquals(20.0F, gone.m_21223_());
    }
}
