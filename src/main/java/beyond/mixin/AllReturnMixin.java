/*
 * Declares a mixin aimed at Entity that adds no fields, methods or injections.
 */
package beyond.mixin;

import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(Entity.class)
public class AllReturnMixin {
}
