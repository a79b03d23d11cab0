// Stand-in for Minecraft's GuiGraphics: records each fill, text and blit instead of drawing, with a real pose stack.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    /** What was drawn, one line each, such as "text Title" or "fill 0,0,10,10". */
    public final List<String> drawn = new ArrayList<>();

    public PoseStack m_280168_() {
        return pose;
    }
}
