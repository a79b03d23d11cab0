/*
 * Integration tests that bring the mod up through TestMod and the game's Main entry point, then
 * check the result from outside. The first test checks that every deferred register resolved into
 * the live registries and that every entity type has a renderer. It also checks that living entity
 * types have default attributes, that the creative tab lists all items in order, that the beyond
 * dev tag command exists and that the mixin config is loaded. The second test feeds two console
 * lines for the host, then checks both the player's tag and the printed text.
 */
package beyond;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import beyond.gameContent.CreativeModeTabs.ModCreativeModeTabs;
import beyond.register.entityRegister;
import beyond.register.itemRegister;
import beyond.register.particleRegister;
import beyond.register.soundEventRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.Mixins;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

class BeyondModTest {
    /**
     * Fails on an empty register first, then looks up each entry by its id, with the id as the
     * failure message.
     */
    private static <T> void assertRegistered(DeferredRegister<T> register, IForgeRegistry<? super T> registry) {
        assertTrue(register.getEntries().size() > 0);
        for (RegistryObject<T> entry : register.getEntries()) {
            assertEquals(entry.get(), registry.getValue(entry.getId()), entry.getId().toString());
        }
    }

    @Test
    void theLoaderRegistersEverythingTheModDeclares() {
        TestMod.server();
        assertRegistered(itemRegister.ITEMS, ForgeRegistries.ITEMS);
        assertRegistered(entityRegister.ENTITIES, ForgeRegistries.ENTITY_TYPES);
        assertRegistered(soundEventRegistry.SOUND_EVENTS, ForgeRegistries.SOUND_EVENTS);
        assertRegistered(particleRegister.PARTICLE_TYPES, ForgeRegistries.PARTICLE_TYPES);
        assertRegistered(ModCreativeModeTabs.CREATIVE_MODE_TABS, BuiltInRegistries.CREATIVE_MODE_TAB);

        for (RegistryObject<EntityType<?>> type : entityRegister.ENTITIES.getEntries()) {
            assertNotNull(ModLoader.renderers().renderers.get(type.get()), type.getId().toString());
            // Only types whose created instance is a LivingEntity need attributes; a type that
            // creates null or a non-living entity is skipped.
            if (type.get().m_20615_(Minecraft.m_91087_().f_91073_) instanceof LivingEntity) {
                assertTrue(DefaultAttributes.hasSupplier(type.get()), type.getId().toString());
            }
        }

        assertEquals("Beyond", ModCreativeModeTabs.BEYOND_TAB.get().getDisplayName().getString());
        assertEquals(itemRegister.MOD_MESSAGE.get(), ModCreativeModeTabs.BEYOND_TAB.get().getIconItem().m_41720_());
        // The two lists are compared in order, so the tab has to show the items in the same order
        // the register returns them.
        assertEquals(itemRegister.ITEMS.getEntries().stream().map(RegistryObject::get).toList(),
                ModCreativeModeTabs.BEYOND_TAB.get().getDisplayItems().stream().map(ItemStack::m_41720_).toList());
        // Walks beyond, dev and tag in the command tree. A missing node fails the test, either by
        // the null check or by an exception at the next step.
        assertNotNull(TestMod.server().m_129892_().m_82094_().getRoot().getChild("beyond").getChild("dev").getChild("tag"));
        assertTrue(Mixins.configs.contains("beyond.mixins.json"));
    }

    @Test
    void theHostRunsEachInputLineAsAConsoleCommand() throws Exception {
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Printed output is captured in UTF-8 with autoflush on, so all of it is in the buffer
        // before it is read.
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            // The first line should tag Host; the second, fly, is not a known command and should
            // print an error.
            Main.run("Host", new BufferedReader(new StringReader("beyond dev tag Host true\nfly\n")));
        } finally {
            // Restored in finally, so standard output comes back even if run throws.
            System.setOut(stdout);
        }
        ServerPlayer host = TestMod.server().m_6846_().getPlayerByName("Host");
        assertTrue(host.m_19880_().contains("beyond_dev"));
        String output = printed.toString(StandardCharsets.UTF_8);
        assertTrue(output.contains("command: beyond dev tag <player> <enable>"), output);
        assertTrue(output.contains("Enabled beyond_dev tag for Host"), output);
        // Expects the echoed "> fly" line to be followed directly by the error on the next line.
        assertTrue(output.contains("> fly\nUnknown or incomplete command"), output);
    }
}
