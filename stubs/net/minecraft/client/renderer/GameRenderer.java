// Stand-in for Minecraft's GameRenderer: its camera and the shaders this mod asks for.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;

public class GameRenderer {
    private static final ShaderInstance POSITION_COLOR = new ShaderInstance();
    private static final ShaderInstance LINES = new ShaderInstance();
    private final Camera mainCamera = new Camera();

    public static ShaderInstance m_172811_() {
        return POSITION_COLOR;
    }

    public static ShaderInstance m_172757_() {
        return LINES;
    }

    public Camera m_109153_() {
        return mainCamera;
    }
}
