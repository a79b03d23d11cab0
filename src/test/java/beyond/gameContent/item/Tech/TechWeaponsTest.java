/*
 * Checks the tech melee weapons. A hit through m_7579_ sets a zombie on fire for the weapon's
 * seconds, and the two shields also take health. Each weapon's custom renderer is built once and
 * draws a glowmask texture named after the item's id.
 */
package beyond.gameContent.item.Tech;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import beyond.gameContent.entity.Mobs;
import beyond.gameContent.item.Use;
import beyond.register.itemRegister;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

import java.util.List;
import java.util.Map;

class TechWeaponsTest {
    /** Each weapon with the seconds of fire and the extra damage of its hit. */
    private static final Map<RegistryObject<Item>, int[]> HITS = Map.of(itemRegister.COMBAT_BLADE, new int[]{3, 0},
            itemRegister.ENERGY_BLADE, new int[]{3, 0}, itemRegister.H_BEAM_SWORD, new int[]{4, 0},
            itemRegister.S_BEAM_SWORD, new int[]{5, 0}, itemRegister.W_BEAM_SWORD, new int[]{3, 0},
            itemRegister.S_BEAM_SHIELD, new int[]{8, 3}, itemRegister.W_BEAM_SHIELD, new int[]{5, 3});

    @Test
    void aHitSetsTheTargetOnFireForTheWeaponsSecondsAndAShieldAddsItsDamage() {
        ServerPlayer fighter = Use.player("Fighter", 15000);
        // Map.of has no set iteration order, so each entry spawns its own zombie and is checked on
        // its own. For S_BEAM_SHIELD, 8 seconds gives 160 fire ticks and health ends at 20 - 3 =
        // 17.
        HITS.forEach((weapon, hit) -> {
            Zombie target = Mobs.spawn(Mobs.ZOMBIE, 15000, 64, 1);
            ItemStack stack = Use.hold(fighter, weapon, 1);
            stack.m_41720_().m_7579_(stack, target, fighter);
            // The weapon's id is the failure message, naming the entry that broke.
            assertEquals(hit[0] * 20, target.getRemainingFireTicks(), weapon.getId().toString());
            assertEquals(20 - hit[1], target.m_21223_(), weapon.getId().toString());
        });
    }

    @Test
    void eachRendererIsBuiltOnceAndRendersWithItsGlowLayer() {
        for (RegistryObject<Item> weapon : List.of(itemRegister.COMBAT_KNIFE_TCB_08237, itemRegister.COMBAT_BLADE,
                itemRegister.ENERGY_BLADE, itemRegister.H_BEAM_SWORD, itemRegister.S_BEAM_SWORD, itemRegister.W_BEAM_SWORD,
                itemRegister.S_BEAM_SHIELD, itemRegister.W_BEAM_SHIELD)) {
            IClientItemExtensions extensions = Use.extensions(weapon.get());
            BlockEntityWithoutLevelRenderer renderer = extensions.getCustomRenderer();
            // A second call must return the very same instance, so the renderer is cached after
            // its first build.
            assertSame(renderer, extensions.getCustomRenderer());
            renderer.m_108829_(new ItemStack(weapon.get()), ItemDisplayContext.GUI, new PoseStack(), null, 0, 0);
            // AutoGlowingGeoLayer.drawn keeps textures in draw order, so the last one must be this
            // weapon's glowmask path from its registry id. A render that skips the glow layer
            // leaves the previous weapon's texture last and fails.
            assertEquals(new ResourceLocation("beyond", "textures/item/" + weapon.getId().m_135815_() + "_glowmask.png"),
                    AutoGlowingGeoLayer.drawn.get(AutoGlowingGeoLayer.drawn.size() - 1));
        }
    }
}
