/*
 * Uses every ForgeSpawnEggItem in the item register from one server player and checks that each
 * spawns exactly one entity of the expected beyond type.
 */
package beyond.register;

import static org.junit.jupiter.api.Assertions.assertEquals;

import beyond.gameContent.entity.Mobs;
import beyond.gameContent.item.Use;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

import java.util.List;

class itemRegisterTest {
    @Test
    void eachSpawnEggSpawnsItsEntityType() {
        ServerPlayer breeder = Use.player("Breeder", 20000);
        List<String> spawned = List.of("bio_022_meat", "bio_023_glutton", "bio_044_undying_snail", "bio_045_1_source_bug",
                "bio_045_2_zombie", "bio_045_2_husk", "bio_045_2_villager", "bio_045_2_cow", "bio_045_2_sheep",
                "bio_045_2_pig", "bio_062_death_hunter", "bio_078_tears_urgency", "bio_165_fake_human");
        List<RegistryObject<Item>> eggs = itemRegister.ITEMS.getEntries().stream()
                .filter(egg -> egg.get() instanceof ForgeSpawnEggItem).toList();
        // Eggs are matched to names by position, so the name list follows the order that
        // ITEMS.getEntries gives them.
        assertEquals(spawned.size(), eggs.size());
        for (int i = 0; i < eggs.size(); i++) {
            // Clearing before each egg leaves only that egg's entity to find.
            Mobs.clear();
            Use.hold(breeder, eggs.get(i), 1);
            Use.use(breeder);
            // Only entities at x exactly 20000 are kept, and players are dropped, so the list must
            // hold just the spawned mob.
            assertEquals(List.of(new ResourceLocation("beyond", spawned.get(i))), Mobs.LEVEL.getAllEntities().stream()
                    .filter(e -> e.m_20185_() == 20000).map(Entity::m_6095_).filter(t -> t != EntityType.PLAYER)
                    .map(EntityType::m_20613_).toList());
        }
    }
}
