// Stand-in for Mixin's @Shadow: a member that already exists on the target.
package org.spongepowered.asm.mixin;

public @interface Shadow {
}
