// Stand-in for Minecraft's LanguageManager: the language the player chose, en_us unless set.
package net.minecraft.client.resources.language;

public class LanguageManager {
    private String selected = "en_us";

    public String m_264236_() {
        return selected;
    }

    public void setSelected(String code) {
        this.selected = code;
    }
}
