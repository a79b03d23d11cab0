// Stand-in for Minecraft's MultiLineTextWidget: a text drawn at its place, as wide as the font makes it.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class MultiLineTextWidget extends AbstractWidget {
    private final Font font;

    public MultiLineTextWidget(int x, int y, Component message, Font font) {
        super(x, y, font.m_92852_(message), font.f_92710_, message);
        this.font = font;
    }

    public MultiLineTextWidget m_269098_(int maxWidth) {
        // This only clamps the width; Minecraft wraps the text.
        width = Math.min(font.m_92852_(m_6035_()), maxWidth);
        return this;
    }
}
