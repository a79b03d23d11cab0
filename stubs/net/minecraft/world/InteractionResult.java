// Stand-in for Minecraft's InteractionResult: the outcome of using or interacting.
package net.minecraft.world;

public enum InteractionResult {
    /**
     * No CONSUME_PARTIAL, which Minecraft has.
     */
    SUCCESS, CONSUME, PASS, FAIL
}
