// Stand-in for Minecraft's EditBox: a text field holding a value cut to its maximum length (32 unless set), drawn as text.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    public boolean editable = true;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    /**
     * A longer current value stays as it is, unlike Minecraft, which cuts it to the new length.
     */
    public void m_94199_(int maxLength) {
        this.maxLength = maxLength;
    }

    public void m_94144_(String value) {
        this.value = value.length() > maxLength ? value.substring(0, maxLength) : value;
    }

    public String m_94155_() {
        return value;
    }

    public void m_94186_(boolean editable) {
        this.editable = editable;
    }

    public void m_94194_(boolean visible) {
        this.f_93624_ = visible;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (f_93624_) {
            graphics.m_280488_(font, value, m_252754_() + 4, m_252907_() + 4, 0xE0E0E0);
        }
    }
}
