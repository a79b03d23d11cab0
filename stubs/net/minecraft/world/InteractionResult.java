// Stand-in for Minecraft's InteractionResult: how a use ended.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, CONSUME, PASS, FAIL
}
