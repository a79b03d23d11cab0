// Stand-in for Minecraft's GuiGraphics: records each fill, text and blit instead of drawing, with a real pose stack.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.joml.Vector3f;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    /**
     * What was drawn, one line each, at screen positions after the pose: "text Title @10,20",
     * "fill 0,0,10,10" (corners) or "blit beyond:ji 0,0,16,16" (corner and size).
     */
    public final List<String> drawn = new ArrayList<>();

    public PoseStack m_280168_() {
        return pose;
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        drawn.add("fill " + at(x1, y1) + "," + at(x2, y2));
    }

    public int m_280430_(Font font, Component text, int x, int y, int color) {
        return m_280488_(font, text.getString(), x, y, color);
    }

    public int m_280488_(Font font, String text, int x, int y, int color) {
        drawn.add("text " + text + " @" + at(x, y));
        return x + font.m_92895_(text);
    }

    public void m_280653_(Font font, Component text, int x, int y, int color) {
        m_280430_(font, text, x - font.m_92852_(text) / 2, y, color);
    }

    public void m_280557_(Font font, Component text, int mouseX, int mouseY) {
        m_280430_(font, text, mouseX, mouseY, 0xFFFFFF);
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        Vector3f a = corner(x, y);
        Vector3f b = corner(x + width, y + height);
        drawn.add("blit " + texture + " " + Math.round(a.x) + "," + Math.round(a.y) + ","
                + Math.round(b.x - a.x) + "," + Math.round(b.y - a.y));
    }

    private Vector3f corner(int x, int y) {
        return pose.m_85850_().m_252922_().transformPosition(new Vector3f(x, y, 0));
    }

    private String at(int x, int y) {
        Vector3f p = corner(x, y);
        return Math.round(p.x) + "," + Math.round(p.y);
    }
}
