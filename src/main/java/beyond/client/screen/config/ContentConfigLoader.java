/*
 * Loads ContentConfig objects from game resources, picking a per-language variant of the file name
 * and caching the results, and writes configs back as JSON to a resource pack folder or the config
 * folder. detectBestLanguage maps the client's language onto the registered codes,
 * getLocalizedPath turns contents/bio.json into contents/bio_en_us.json, and loadFromResource
 * parses the chosen resource. Only successful loads enter CONFIG_CACHE, under the key path + "_" +
 * language, so failures are retried on each call. All state is static and shared by every caller.
 */
package beyond.client.screen.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraftforge.fml.loading.FMLPaths;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * 内容配置加载器
 * 支持从内置资源加载配置，支持多语言
 * 通过注册机制支持多种语言
 * 默认语言：简体中文
 */
public class ContentConfigLoader {
    private static final Logger LOGGER = LogManager.getLogger();
    private static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .disableHtmlEscaping()
            .create();

    /**
     * Keyed by resource location plus "_" plus language code, such as
     * "beyond:contents/bio.json_en_us", so each language keeps its own entry. The values are the
     * same objects handed to callers.
     */
    private static final Map<String, ContentConfig> CONFIG_CACHE = new HashMap<>();

    // 语言信息结构
    public static class LanguageInfo {
        public final String code;
        public final String name;
        public final String iconPath;

        public LanguageInfo(String code, String name, String iconPath) {
            this.code = code;
            this.name = name;
            this.iconPath = iconPath;
        }

        @Override
        public String toString() {
            // Example output: "English (en_us)".
            return String.format("%s (%s)", name, code);
        }
    }

    // 支持的语言列表
    private static final Map<String, LanguageInfo> SUPPORTED_LANGUAGES = new LinkedHashMap<>();

    // 默认语言
    private static final String DEFAULT_LANGUAGE = "zh_cn";

    // 初始化语言支持
    static {
        // 使用统一的注册方法注册语言
        registerLanguage("zh_cn", "简体中文", "textures/lang/zh_cn.png");
        registerLanguage("en_us", "English", "textures/lang/en_us.png");
        registerLanguage("ja_jp", "日本語", "textures/lang/ja_jp.png");
        registerLanguage("ko_kr", "한국어", "textures/lang/ko_kr.png");
        registerLanguage("fr_fr", "Français", "textures/lang/fr_fr.png");
        registerLanguage("es_es", "Español", "textures/lang/es_es.png");
        registerLanguage("de_de", "Deutsch", "textures/lang/de_de.png");
        registerLanguage("ru_ru", "Русский", "textures/lang/ru_ru.png");
        registerLanguage("pt_br", "Português (BR)", "textures/lang/pt_br.png");
        registerLanguage("it_it", "Italiano", "textures/lang/it_it.png");
    }

    /**
     * 注册新语言支持
     * @param code 语言代码
     * @param name 语言显示名
     * @param iconPath 图标路径
     */
    public static void registerLanguage(String code, String name, String iconPath) {
        // LinkedHashMap keeps insertion order, which detectBestLanguage relies on for prefix
        // matches. Registering an existing code replaces its info but keeps its original position.
        SUPPORTED_LANGUAGES.put(code, new LanguageInfo(code, name, iconPath));
        LOGGER.info("Registered language: {} ({})", code, name);
    }

    /**
     * 获取所有支持的语言
     * @return 语言代码 -> LanguageInfo 的映射
     */
    public static Map<String, LanguageInfo> getSupportedLanguages() {
        // Returns a read-only view, not a copy: languages registered later appear in it, and
        // attempts to modify it throw UnsupportedOperationException.
        return Collections.unmodifiableMap(SUPPORTED_LANGUAGES);
    }

    /**
     * 获取默认语言
     * @return 默认语言代码
     */
    public static String getDefaultLanguage() {
        return DEFAULT_LANGUAGE;
    }

    /**
     * 检测最佳语言
     *
     * @return 最适合的语言代码
     */
    public static String detectBestLanguage() {
        try {
            // With no client instance available, the default language is used.
            if (Minecraft.m_91087_() == null) {
                return DEFAULT_LANGUAGE;
            }

            // An exception anywhere in this call chain, including a null partway through, is
            // caught below and yields the default.
            String systemLang = Minecraft.m_91087_().m_91102_().m_264236_();

            if (systemLang == null || systemLang.isEmpty()) {
                return DEFAULT_LANGUAGE;
            }

            // 精确匹配
            if (SUPPORTED_LANGUAGES.containsKey(systemLang)) {
                return systemLang;
            }

            // 模糊匹配语言代码前缀
            String langPrefix = systemLang.split("_")[0];
            for (String langCode : SUPPORTED_LANGUAGES.keySet()) {
                // The trailing underscore makes the prefix match only a whole first segment, so a
                // prefix "e" does not match "en_us".
                if (langCode.startsWith(langPrefix + "_")) {
                    return langCode;
                }
            }
        } catch (Exception e) {
            LOGGER.error("Error detecting language", e);
        }

        // 默认返回简体中文
        return DEFAULT_LANGUAGE;
    }

    /**
     * 检查语言是否受支持
     *
     * @param languageCode 语言代码
     * @return 是否支持
     */
    public static boolean isLanguageSupported(String languageCode) {
        return SUPPORTED_LANGUAGES.containsKey(languageCode);
    }

    /**
     * 获取语言的显示名称
     *
     * @param languageCode 语言代码
     * @return 显示名称
     */
    public static String getLanguageDisplayName(String languageCode) {
        LanguageInfo info = SUPPORTED_LANGUAGES.get(languageCode);
        // An unknown code falls back to the code itself, so "xx_yy" displays as "xx_yy".
        return info != null ? info.name : languageCode;
    }

    /**
     * 从 ResourceLocation 加载配置（使用自动检测的语言）
     *
     * @param configPath 资源路径
     * @return ContentConfig 或 EMPTY
     */
    public static ContentConfig loadConfig(ResourceLocation configPath) {
        // 自动检测最佳语言
        String currentLanguage = detectBestLanguage();
        // Language detection runs on every call, before the cache lookup, so a change of client
        // language selects a different cache entry.
        String cacheKey = configPath.toString() + "_" + currentLanguage;
        if (CONFIG_CACHE.containsKey(cacheKey)) {
            return CONFIG_CACHE.get(cacheKey);
        }

        try {
            ContentConfig config = null;

            LOGGER.debug("Loading config for: {}, language: {}", configPath, currentLanguage);

            // 尝试加载本地化配置
            ResourceLocation localizedPath = getLocalizedPath(configPath, currentLanguage);
            // For the default language getLocalizedPath returns configPath itself, so this attempt
            // and the next one read the same resource.
            config = loadFromResource(localizedPath);
            if (config != null) {
                LOGGER.info("Loaded localized config from resource: {} (language: {})", localizedPath, currentLanguage);
                CONFIG_CACHE.put(cacheKey, config);
                return config;
            }

            // 尝试加载默认配置（不带语言后缀）
            config = loadFromResource(configPath);
            if (config != null) {
                LOGGER.info("Loaded default config from resource: {}", configPath);
                CONFIG_CACHE.put(cacheKey, config);
                return config;
            }

            LOGGER.warn("Failed to load content config: {}", configPath);
            // EMPTY is not cached, so a missing file is looked up again on every call.
            return ContentConfig.EMPTY;
        } catch (Exception e) {
            LOGGER.error("Error loading content config: {}", configPath, e);
            return ContentConfig.EMPTY;
        }
    }

    /**
     * 从 ResourceLocation 加载配置（指定语言）
     *
     * @param configPath 资源路径
     * @param language   语言代码
     * @return ContentConfig 或 EMPTY
     */
    public static ContentConfig loadConfigWithLanguage(ResourceLocation configPath, String language) {
        // The language is used as given, even if it is not registered. A null language makes
        // getLocalizedPath throw, and the catch below turns that into EMPTY.
        String cacheKey = configPath.toString() + "_" + language;
        if (CONFIG_CACHE.containsKey(cacheKey)) {
            return CONFIG_CACHE.get(cacheKey);
        }

        try {
            ContentConfig config = null;

            LOGGER.info("Loading config for: {}, with language: {}", configPath, language);

            // 获取本地化资源路径
            ResourceLocation localizedPath = getLocalizedPath(configPath, language);
            LOGGER.debug("Localized path: {}", localizedPath);

            // 尝试从游戏资源加载本地化配置
            config = loadFromResource(localizedPath);
            if (config != null) {
                LOGGER.info("Loaded config from resource: {} (language: {})", localizedPath, language);
                CONFIG_CACHE.put(cacheKey, config);
                return config;
            }

            // For the default language the localized path already is configPath, so the second
            // read is skipped. For other languages a missing variant falls back to the base file,
            // which is then cached under the requested language.
            if (!DEFAULT_LANGUAGE.equals(language)) {
                LOGGER.debug("Localized config not found, trying default language...");
                config = loadFromResource(configPath);
            }

            if (config != null) {
                CONFIG_CACHE.put(cacheKey, config);
                return config;
            }

            LOGGER.warn("Failed to load content config: {} (language: {})", configPath, language);
            return ContentConfig.EMPTY;
        } catch (Exception e) {
            LOGGER.error("Error loading content config: {} (language: {})", configPath, language, e);
            return ContentConfig.EMPTY;
        }
    }

    /**
     * 获取本地化资源路径
     *
     * @param basePath 基础路径
     * @param language 语言代码
     * @return 本地化后的资源路径
     */
    private static ResourceLocation getLocalizedPath(ResourceLocation basePath, String language) {
        // Files in the default language carry no suffix.
        if (language.equals(DEFAULT_LANGUAGE)) {
            return basePath;
        }

        String path = basePath.m_135815_();
        int dotIndex = path.lastIndexOf('.');

        // Example: beyond:contents/bio.json with en_us becomes beyond:contents/bio_en_us.json. The
        // namespace is kept and the suffix goes before the last dot.
        if (dotIndex != -1) {
            String pathWithoutExt = path.substring(0, dotIndex);
            String extension = path.substring(dotIndex);
            String localizedPath = pathWithoutExt + "_" + language + extension;

            return new ResourceLocation(basePath.m_135827_(), localizedPath);
        }

        // A path without any dot is returned unchanged, so the localized and base lookups read the
        // same resource.
        return basePath;
    }


    /**
     * 从资源文件加载
     *
     * @param path 资源路径
     * @return 配置或 null
     */
    private static ContentConfig loadFromResource(ResourceLocation path) {
        try {
            // A missing resource returns null rather than throwing, so callers can fall back to
            // the next candidate.
            Optional<Resource> resourceOpt = Minecraft.m_91087_().m_91098_().m_213713_(path);
            if (resourceOpt.isEmpty()) {
                LOGGER.debug("Resource not found: {}", path);
                return null;
            }

            Resource resource = resourceOpt.get();
            // try-with-resources closes both the reader and the stream even when parsing fails.
            try (InputStream inputStream = resource.m_215507_();
                 InputStreamReader reader = new InputStreamReader(inputStream, StandardCharsets.UTF_8)) {
                // Gson returns null for an empty file, which callers treat like a missing one.
                // Malformed JSON throws and is logged below only at debug level, so it also looks
                // like an absent file.
                ContentConfig config = GSON.fromJson(reader, ContentConfig.class);
                LOGGER.debug("Successfully loaded from resource: {}", path);
                return config;
            }
        } catch (Exception e) {
            LOGGER.debug("Failed to load resource: {}", path, e);
            return null;
        }
    }

    // 网格大小（像素）
    public static final int GRID_SIZE = 10;

    /**
     * 对齐到最近的网格线
     *
     * @param value 原始值（像素）
     * @return 对齐到网格后的值
     */
    public static int snapToGrid(int value) {
        // Math.round rounds halves toward positive infinity: 14 becomes 10, 15 becomes 20, and -15
        // becomes -10.
        return Math.round((float) value / GRID_SIZE) * GRID_SIZE;
    }

    /**
     * 相对于偏移量对齐到网格线
     *
     * @param value  原始值
     * @param offset 偏移量（起点）
     * @return 对齐后的值
     */
    public static int snapToGrid(int value, int offset) {
        int relativeValue = value - offset;
        // Example: value 27 with offset 3 gives 24, then 2.4, then 20, plus 3 makes 23, so grid
        // lines sit at 3, 13, 23 and so on.
        int snappedRelative = Math.round((float) relativeValue / GRID_SIZE) * GRID_SIZE;
        return snappedRelative + offset;
    }

    /**
     * 将配置转换为 JSON 字符串
     *
     * @param config 配置对象
     * @return JSON 字符串
     */
    public static String configToJson(ContentConfig config) {
        return GSON.toJson(config);
    }

    /**
     * 保存配置到资源包（指定语言）
     * The pack is the folder resourcepacks/beyond_content of the game folder; its pack.mcmeta is
     * written when absent.
     *
     * @return 是否保存成功
     */
    public static boolean saveToResourcePackWithLanguage(ResourceLocation configPath, ContentConfig config, String language) {
        Path pack = FMLPaths.GAMEDIR.get().resolve("resourcepacks").resolve("beyond_content");
        try {
            Files.createDirectories(pack);
            Path meta = pack.resolve("pack.mcmeta");
            // An existing pack.mcmeta is left untouched, so its description and format survive
            // later saves.
            if (Files.notExists(meta)) {
                Files.writeString(meta, "{\"pack\":{\"description\":\"beyond content\",\"pack_format\":15}}");
            }
        } catch (IOException e) {
            LOGGER.error("Failed to create resource pack: {}", pack, e);
            return false;
        }
        // The target is assets/<namespace>/<localized path> inside the pack, for example
        // assets/beyond/contents/bio_en_us.json. Saving does not touch CONFIG_CACHE, so loads keep
        // returning the cached object until clearCache is called.
        return writeConfig(pack.resolve("assets").resolve(configPath.m_135827_()), configPath, config, language);
    }

    /**
     * 保存配置到外部配置目录（指定语言），如 config/beyond/contents/bio_022_file_en_us.json
     *
     * @return 是否保存成功
     */
    public static boolean saveConfigWithLanguage(ResourceLocation configPath, ContentConfig config, String language) {
        // Here the namespace is dropped: only the localized path is resolved under config/beyond.
        return writeConfig(FMLPaths.CONFIGDIR.get().resolve("beyond"), configPath, config, language);
    }

    private static boolean writeConfig(Path root, ResourceLocation configPath, ContentConfig config, String language) {
        // For the default language the file name has no language suffix, because getLocalizedPath
        // returns the base path.
        Path file = root.resolve(getLocalizedPath(configPath, language).m_135815_());
        try {
            Files.createDirectories(file.getParent());
            // Overwrites any existing file in full. On an I/O error the method returns false
            // instead of throwing.
            Files.writeString(file, configToJson(config), StandardCharsets.UTF_8);
            LOGGER.info("Saved config to: {}", file);
            return true;
        } catch (IOException e) {
            LOGGER.error("Failed to save config: {}", file, e);
            return false;
        }
    }

    /**
     * 清除所有缓存的配置
     */
    public static void clearCache() {
        // Needed after a save for loadConfig to read the new content, because cache hits never
        // recheck the resource.
        CONFIG_CACHE.clear();
    }

    /**
     * 清除指定配置的缓存
     *
     * @param path 配置路径
     */
    public static void clearCacheFor(ResourceLocation path) {
        String key = path.toString();
        if (CONFIG_CACHE.containsKey(key)) {
            CONFIG_CACHE.remove(key);
            LOGGER.debug("Cleared cache for: {}", path);
        }
    }
}
