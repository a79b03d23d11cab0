// Stand-in for Minecraft's EntityDataSerializer: the kind of a synched value.
package net.minecraft.network.syncher;

/**
 * Unlike Minecraft's, this has no write, read or copy.
 */
public interface EntityDataSerializer<T> {
}
