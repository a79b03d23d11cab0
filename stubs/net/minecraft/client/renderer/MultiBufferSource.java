// Stand-in for Minecraft's MultiBufferSource: where drawn vertices go; nothing is drawn.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
