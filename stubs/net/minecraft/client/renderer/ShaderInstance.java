// Stand-in for Minecraft's ShaderInstance: a shader handle, never compiled here.
package net.minecraft.client.renderer;

public class ShaderInstance {
}
