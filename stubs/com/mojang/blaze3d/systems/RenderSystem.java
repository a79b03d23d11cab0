// Stand-in for Mojang's RenderSystem: render state calls that do nothing here.
package com.mojang.blaze3d.systems;

import net.minecraft.client.renderer.ShaderInstance;

import java.util.function.Supplier;

/**
 * Empty bodies here, whereas Minecraft's RenderSystem sets OpenGL state.
 */
public class RenderSystem {
    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void defaultBlendFunc() {
    }

    public static void setShaderColor(float r, float g, float b, float a) {
    }

    public static void enableCull() {
    }

    public static void disableCull() {
    }

    public static void depthMask(boolean write) {
    }

    public static void lineWidth(float width) {
    }

    public static void setShader(Supplier<ShaderInstance> shader) {
    }
}
