// Stand-in for Minecraft's Style: bold, italic, underlined and a colour.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(boolean bold, boolean italic, boolean underlined, ChatFormatting color) {
    public static final Style f_131099_ = new Style(false, false, false, null);

    /**
     * Null throws here on unboxing; Minecraft's Style takes null as unset.
     */
    public Style m_131136_(Boolean bold) {
        return new Style(bold, italic, underlined, color);
    }

    public Style m_131155_(Boolean italic) {
        return new Style(bold, italic, underlined, color);
    }

    public Style m_131162_(Boolean underlined) {
        return new Style(bold, italic, underlined, color);
    }

    Style withFormat(ChatFormatting format) {
        return new Style(bold, italic, underlined, format);
    }
}
