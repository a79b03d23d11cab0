// Stand-in for Forge's IClientItemExtensions: how an item asks for its own renderer.
package net.minecraftforge.client.extensions.common;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;

public interface IClientItemExtensions {
    default BlockEntityWithoutLevelRenderer getCustomRenderer() {
        // Null here; Forge returns the game's own renderer.
        return null;
    }
}
