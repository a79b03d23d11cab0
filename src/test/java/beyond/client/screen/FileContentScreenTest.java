package beyond.client.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import beyond.TestMod;
import beyond.client.screen.config.ContentConfig;
import beyond.client.screen.config.ContentConfigLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.loading.FMLPaths;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

class FileContentScreenTest {
    /**
     * Most tests open this dossier. Saved with the "en_us" code it lands in dossier_en_us.json,
     * while a "zh_cn" save uses the bare dossier.json.
     */
    private static final ResourceLocation DOSSIER = new ResourceLocation("beyond", "contents/dossier.json");
    /**
     * All helpers go through this one client, so after a click they act on whichever screen is
     * current.
     */
    private static final Minecraft MC = Minecraft.m_91087_();

    @BeforeAll
    static void localPlayer() {
        // The server must be loaded before join can add a player.
        TestMod.server();
        // A player joins only if none exists yet, because the same JVM may already hold one from
        // another test class.
        if (MC.f_91074_ == null) {
            TestMod.join("Reader");
        }
    }

    @BeforeEach
    void freshConfigs() {
        // Without this, a config edited and cached by an earlier test could be handed to the next
        // test.
        ContentConfigLoader.clearCache();
    }

    private static FileContentScreen open(ResourceLocation path, String language) {
        // The config, the path and the language all have to agree: the screen keeps the path and
        // language for later language switches and saves.
        FileContentScreen screen = new FileContentScreen(ContentConfigLoader.loadConfigWithLanguage(path, language), true, path, language);
        // Opening through MC makes the new screen the one that the drawn, labels and click helpers
        // read.
        MC.m_91152_(screen);
        return screen;
    }

    private static boolean drawn(String prefix) {
        GuiGraphics graphics = new GuiGraphics();
        // Each check draws the current screen into a new GuiGraphics, so only this frame's draw
        // strings are searched.
        MC.screen.m_88315_(graphics, 0, 0, 0);
        // Matching is by prefix, so a check such as "text First @10,50" pins both the text and its
        // position.
        return graphics.drawn.stream().anyMatch(s -> s.startsWith(prefix));
    }

    /**
     * The cast assumes every entry is an AbstractWidget; any other entry throws
     * ClassCastException.
     */
    private static List<String> labels() {
        return MC.screen.f_169369_.stream().map(r -> ((AbstractWidget) r).m_6035_().getString()).toList();
    }

    private static void click(String label) {
        AbstractWidget widget = MC.screen.f_169369_.stream().map(r -> (AbstractWidget) r)
                .filter(w -> w.f_93624_ && w.m_6035_().getString().equals(label)).findFirst().orElseThrow();
        // The event is sent one pixel inside the widget's corner so that it lands on the widget's
        // own area.
        MC.screen.m_6375_(widget.m_252754_() + 1, widget.m_252907_() + 1, 0);
    }

    private static String actionBar() {
        List<?> shown = MC.f_91074_.actionBar;
        // Throws if nothing has been shown yet, so each caller must trigger a message first.
        return shown.get(shown.size() - 1).toString();
    }

    @Test
    void readsADossierPageByPageScrollsAndCloses() {
        FileContentScreen screen = open(DOSSIER, "en_us");
        // The title is drawn at 219,20 and the first page's text at 10,50, and an image that
        // cannot be found is drawn as placeholder text.
        assertTrue(drawn("text Dossier @219,20") && drawn("text First @10,50"));
        assertTrue(drawn("text Missing image"));
        click("→");
        assertTrue(drawn("text Second"));
        // Sending 263 returns to the first page and 262 moves forward again, matching the arrow
        // button.
        screen.m_7933_(263, 0, 0);
        assertTrue(drawn("text First @10,50"));
        screen.m_7933_(262, 0, 0);
        assertTrue(drawn("text Second"));
        screen.m_7933_(263, 0, 0);

        // One m_6050_ step of -1 moves the text from y 50 to 30, which is 20 per unit.
        screen.m_6050_(100, 150, -1);
        assertTrue(drawn("text First @10,30"));
        screen.m_6375_(300, 200, 0);
        // The 30 offset in m_7979_ moves the text from y 30 to 60, so the content follows the
        // offset one to one.
        screen.m_7979_(300, 230, 0, 0, 30);
        screen.m_6348_(300, 230, 0);
        assertTrue(drawn("text First @10,60"));
        // Sending 264 moves the text up by 10 (from 60 to 50), and 265 moves it back down by 10.
        screen.m_7933_(264, 0, 0);
        assertTrue(drawn("text First @10,50"));
        screen.m_7933_(265, 0, 0);
        assertTrue(drawn("text First @10,60"));

        click("gui.done");
        assertNull(MC.screen);
        // Sending 256 closes a freshly opened screen just as the done button does.
        open(DOSSIER, "en_us").m_7933_(256, 0, 0);
        assertNull(MC.screen);
    }

    @Test
    void choosesTheContentLanguage() {
        ResourceLocation guide = new ResourceLocation("beyond", "contents/guide.json");
        open(guide, "zh_cn");
        // The button labelled with the current language opens a LanguageSelectScreen that has
        // exactly one back button.
        click("中文");
        assertInstanceOf(LanguageSelectScreen.class, MC.screen);
        assertEquals(1, Collections.frequency(labels(), "gui.back"));
        // 350 ticks give any animation on the selection screen time to settle before its first
        // blit is checked.
        for (int i = 0; i < 350; i++) {
            MC.screen.m_86600_();
        }
        GuiGraphics graphics = new GuiGraphics();
        MC.screen.m_88315_(graphics, 0, 0, 0);
        // After settling, the first blit is a 32 by 32 image at y -17 with x either -2 or -3.
        assertTrue(graphics.drawn.stream().filter(s -> s.startsWith("blit")).findFirst().orElseThrow().matches("blit \\S+ -[23],-17,32,32"));
        click("English");
        FileContentScreen english = (FileContentScreen) MC.screen;
        assertEquals(List.of("English", "en_us"), List.of(english.config.title, english.currentLanguage));

        click("EN");
        click("Français");
        // fr_fr has no variant of this guide, so the base file with title "Base" is loaded.
        assertEquals("Base", ((FileContentScreen) MC.screen).config.title);
        click("FR");
        // Auto goes back to the detected language, which loads the English variant here.
        click("Auto");
        assertEquals("English", ((FileContentScreen) MC.screen).config.title);

        click("EN");
        click("Auto");
        // Choosing Auto while English is already shown leaves the screen as it is and only reports
        // the fact.
        assertEquals("English is already selected", actionBar());
        click("gui.back");
        FileContentScreen back = (FileContentScreen) MC.screen;
        // The back button returns a screen that still has the English config and the en_us code.
        assertEquals(List.of("English", "en_us"), List.of(back.config.title, back.currentLanguage));
    }

    @Test
    void editsTheLayoutAndCopiesItsJson() {
        FileContentScreen screen = open(DOSSIER, "en_us");
        // The test keeps a reference to the first page's first element, so it can watch that same
        // object change and then disappear.
        ContentConfig.ElementConfig first = screen.config.pages.get(0).elements.get(0);
        click("Edit");
        screen.m_6375_(50, 60, 0);
        // In edit mode the offset (20,15) moves the element from 10px,50px to 30px,65px.
        screen.m_7979_(70, 75, 0, 20, 15);
        screen.m_6348_(70, 75, 0);
        assertEquals(List.of("30px", "65px"), List.of(first.x, first.y));

        // Sending 340 through m_7933_ before the drag and m_7920_ after it changes the drag's
        // effect: the element ends with y 70px, width 120px and height 30px.
        screen.m_7933_(340, 0, 0);
        screen.m_6375_(130, 85, 0);
        screen.m_7979_(153, 98, 0, 23, 13);
        screen.m_6348_(153, 98, 0);
        screen.m_7920_(340, 0, 0);
        assertEquals(List.of("30px", "70px", "120px", "30px"), List.of(first.x, first.y, first.width, first.height));

        // Sending 261 removes the element object from the page's list and reports it on the action
        // bar.
        screen.m_7933_(261, 0, 0);
        assertFalse(screen.config.pages.get(0).elements.contains(first));
        assertEquals("Element deleted", actionBar());

        // Sending 291 draws the config's whole JSON, and Copy puts that same string on the
        // clipboard.
        screen.m_7933_(291, 0, 0);
        String json = ContentConfigLoader.configToJson(screen.config);
        assertTrue(drawn("text " + json));
        click("Copy");
        assertEquals(json, MC.f_91068_.clipboard);
        assertEquals("JSON copied to the clipboard", actionBar());
    }

    @Test
    void savesToThePackOnlyWithTheDevTag(@TempDir Path dir) throws IOException {
        // Paths are redirected to the temp dir so that saves write there.
        FMLPaths.redirect(dir);
        // The dev tag goes on the server player that has the local player's UUID; only then is the
        // resource-pack option offered.
        ServerPlayer player = TestMod.server().m_6846_().m_11259_(MC.f_91074_.m_20148_());
        player.m_20049_("beyond_dev");
        FileContentScreen parent = open(DOSSIER, "en_us");
        // Moving to page 2 before saving shows that the parent screen keeps its state through the
        // save.
        parent.m_7933_(262, 0, 0);
        MC.m_91152_(new SaveOptionsScreen(parent));
        click("Save to resource pack");
        Path pack = dir.resolve("resourcepacks/beyond_content");
        // The saved file holds exactly the parent config's JSON, under the pack's assets path with
        // the en_us suffix.
        assertEquals(ContentConfigLoader.configToJson(parent.config), Files.readString(pack.resolve("assets/beyond/contents/dossier_en_us.json")));
        assertTrue(Files.exists(pack.resolve("pack.mcmeta")));
        assertEquals("Saved to the resource pack", actionBar());
        assertSame(parent, MC.screen);
        assertTrue(drawn("text First"));
        // Reloading after the save gives a different object, so the loader does not hand the
        // parent's config back.
        assertNotSame(parent.config, ContentConfigLoader.loadConfigWithLanguage(DOSSIER, "en_us"));

        // Redirecting to a regular file makes the pack directories impossible to create, so the
        // save fails and only a message is shown.
        FMLPaths.redirect(Files.createFile(dir.resolve("blocked")));
        MC.m_91152_(new SaveOptionsScreen(parent));
        click("Save to resource pack");
        assertEquals("Could not save to the resource pack", actionBar());

        player.m_20137_("beyond_dev");
        FMLPaths.redirect(dir);
        MC.m_91152_(new SaveOptionsScreen(open(DOSSIER, "zh_cn")));
        // Without the tag the resource-pack button is absent; saving to the config folder still
        // works.
        assertFalse(labels().contains("Save to resource pack"));
        click("Save to config folder");
        assertTrue(Files.exists(dir.resolve("config/beyond/contents/dossier.json")));
        assertEquals("Saved to the config folder", actionBar());
    }
}
