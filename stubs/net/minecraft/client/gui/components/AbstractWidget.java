// Stand-in for Minecraft's AbstractWidget: a box with a message that draws it and takes left clicks while active and visible.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable {
    public boolean f_93623_ = true;
    public boolean f_93624_ = true;
    private final int x;
    private final int y;
    protected int width;
    private final int height;
    private Component message;
    public Tooltip tooltip;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int m_252754_() {
        return x;
    }

    public int m_252907_() {
        return y;
    }

    public int m_5711_() {
        return width;
    }

    public int m_93694_() {
        return height;
    }

    public Component m_6035_() {
        return message;
    }

    public void m_93666_(Component message) {
        this.message = message;
    }

    public void m_257544_(Tooltip tooltip) {
        this.tooltip = tooltip;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (f_93624_) {
            graphics.m_280653_(Minecraft.m_91087_().font, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFF);
        }
    }

    /** A left click inside the box of an active, visible widget runs onClick and is taken. */
    public boolean click(double mouseX, double mouseY, int button) {
        if (f_93623_ && f_93624_ && button == 0 && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height) {
            // The game's widgets also play the click sound before onClick; this stub does not.
            onClick();
            return true;
        }
        return false;
    }

    protected void onClick() {
    }
}
