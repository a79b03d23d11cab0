// Stand-in for Minecraft's client: the one instance, with its resources and language.
package net.minecraft.client;

import net.minecraft.client.resources.language.LanguageManager;
import net.minecraft.server.packs.resources.ResourceManager;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private final ResourceManager resourceManager = new ResourceManager();
    private final LanguageManager languageManager = new LanguageManager();

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public ResourceManager m_91098_() {
        return resourceManager;
    }

    public LanguageManager m_91102_() {
        return languageManager;
    }
}
