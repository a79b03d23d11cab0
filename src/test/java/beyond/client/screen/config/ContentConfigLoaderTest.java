/*
 * Checks how ContentConfigLoader picks the file for a content path. The selected client language,
 * or a code passed in, chooses a language variant; without one it falls back to the base file, and
 * a path with no files gives ContentConfig.EMPTY. After each test the selected language is set
 * back to en_us and the cache is cleared, because the tests change the language and earlier
 * results could otherwise be served from the cache.
 */
package beyond.client.screen.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ContentConfigLoaderTest {
    private static final ResourceLocation GUIDE = new ResourceLocation("beyond", "contents/guide.json");

    @AfterEach
    void reset() {
        Minecraft.m_91087_().m_91102_().setSelected("en_us");
        ContentConfigLoader.clearCache();
    }

    @Test
    void loadsTheDetectedLanguageAndFallsBackToTheBaseFile() {
        assertEquals("English", ContentConfigLoader.loadConfig(GUIDE).title);
        // Both the title and the element content come from the same language variant.
        assertEquals("english", ContentConfigLoader.loadConfig(GUIDE).pages.get(0).elements.get(0).content);
        Minecraft.m_91087_().m_91102_().setSelected("ja_jp");
        assertEquals("Japanese", ContentConfigLoader.loadConfig(GUIDE).title);
        // plain.json has only a base file, so that file is used whatever language is selected.
        assertEquals("Only base", ContentConfigLoader.loadConfig(new ResourceLocation("beyond", "contents/plain.json")).title);
        // The shared EMPTY instance itself is returned, not a new empty config.
        assertSame(ContentConfig.EMPTY, ContentConfigLoader.loadConfig(new ResourceLocation("beyond", "contents/missing.json")));
    }

    @Test
    void loadsAChosenLanguageWithFallbackForLanguagesOtherThanTheDefault() {
        assertEquals("Japanese", ContentConfigLoader.loadConfigWithLanguage(GUIDE, "ja_jp").title);
        assertEquals("Base", ContentConfigLoader.loadConfigWithLanguage(GUIDE, "fr_fr").title);
        // zh_cn also gives "Base", so that language is served by the base file.
        assertEquals("Base", ContentConfigLoader.loadConfigWithLanguage(GUIDE, "zh_cn").title);
        assertSame(ContentConfig.EMPTY,
                ContentConfigLoader.loadConfigWithLanguage(new ResourceLocation("beyond", "contents/missing.json"), "zh_cn"));
    }

    @Test
    void detectsTheClosestSupportedLanguage() {
        Minecraft.m_91087_().m_91102_().setSelected("en_gb");
        // en_gb resolves to en_us, and an unknown code such as xx_yy resolves to zh_cn, so the
        // guide then loads its base file.
        assertEquals("en_us", ContentConfigLoader.detectBestLanguage());
        Minecraft.m_91087_().m_91102_().setSelected("xx_yy");
        assertEquals("zh_cn", ContentConfigLoader.detectBestLanguage());
        assertEquals("Base", ContentConfigLoader.loadConfig(GUIDE).title);
    }
}
