/*
 * Ticks a spawned grenade 25 times, saves it, loads the tag into a fresh entity of the same type
 * and checks that the fuse value survives.
 */
package beyond.gameContent.projectile;

import beyond.gameContent.entity.Mobs;
import beyond.register.entityRegister;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class HeGrenadeProjectileTest {
    @Test
    void fuseIsSavedAndReadBack() {
        ServerLevel level = Mobs.LEVEL;
        EntityType<HeGrenadeProjectile> type = entityRegister.HE_GRENADE_PROJECTILE.get();
        HeGrenadeProjectile grenade = Mobs.spawn(type, 9000, 64, 0);
        Mobs.tick(25);
        CompoundTag tag = grenade.saveWithoutId(new CompoundTag());
        // The copy is never ticked, so its 35 can only come from the saved tag.
        HeGrenadeProjectile loaded = type.m_20615_(level);
        loaded.load(tag);
        assertEquals(35, loaded.getFuseTime());
    }
}
