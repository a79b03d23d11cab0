/*
 * Uses the file items on the client and on the server. On the client, each of the five dossiers
 * opens a FileContentScreen whose path is beyond:contents/<name>.json and which has at least one
 * page, and the plain file opens none. On the server, the photo returns FAIL yet applies four
 * effects, and a dossier fails or succeeds by its stack's "unlocked" flag.
 */
package beyond.gameContent.item.baseItem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import beyond.client.screen.FileContentScreen;
import beyond.gameContent.item.Use;
import beyond.register.itemRegister;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

class FileTest {
    @Test
    void usedOnTheClientEachDossierOpensItsContentFileAndThePlainFileNothing() {
        Player reader = Use.local();
        Map<RegistryObject<Item>, String> files = Map.of(itemRegister.MOD_MESSAGE, "mod_message",
                itemRegister.BIO_022_FILE, "bio_022_file", itemRegister.BIO_045_FILE, "bio_045_file",
                itemRegister.BIO_165_FILE, "bio_165_file", itemRegister.OBJ_066_LVBU_AND_DONGZHUO, "obj_066_photo");
        files.forEach((item, file) -> {
            // m_91152_(null) runs before each use, and Map.of iterates in no fixed order, so the
            // screen checked next can only come from this item.
            Minecraft.m_91087_().m_91152_(null);
            Use.hold(reader, item, 1);
            assertEquals(InteractionResult.SUCCESS, Use.use(reader).getResult());
            FileContentScreen screen = (FileContentScreen) Minecraft.m_91087_().screen;
            // For BIO_022_FILE the expected path is beyond:contents/bio_022_file.json, and the
            // photo maps to obj_066_photo rather than its registry name.
            assertEquals("beyond:contents/" + file + ".json", screen.configPath.toString());
            // The file name is the failure message, so a failure names which item had no pages.
            assertFalse(screen.config.pages.isEmpty(), file);
        });
        Minecraft.m_91087_().m_91152_(null);
        Use.hold(reader, itemRegister.FILE, 1);
        Use.use(reader);
        assertNull(Minecraft.m_91087_().screen);
    }

    @Test
    void onTheServerObj066GivesItsEffectsAndALockedDossierIsRefused() {
        ServerPlayer reader = Use.player("Reader", 12000);
        Use.hold(reader, itemRegister.OBJ_066_LVBU_AND_DONGZHUO, 1);
        assertEquals(InteractionResult.FAIL, Use.use(reader).getResult());
        for (MobEffect effect : List.of(MobEffects.f_19615_, MobEffects.f_216964_, MobEffects.f_19597_, MobEffects.f_19604_)) {
            assertNotNull(reader.getEffect(effect));
        }
        // Amplifiers are zero-based, so 5 is shown in game as level 6.
        assertEquals(5, reader.getEffect(MobEffects.f_19615_).getAmplifier());

        // The flag is set on the stack before the use reads it, and the next step flips it on the
        // same held stack with nothing else changed.
        Use.hold(reader, itemRegister.BIO_022_FILE, 1).m_41784_().m_128379_("unlocked", false);
        assertEquals(InteractionResult.FAIL, Use.use(reader).getResult());
        reader.m_21205_().m_41784_().m_128379_("unlocked", true);
        assertEquals(InteractionResult.SUCCESS, Use.use(reader).getResult());
    }
}
