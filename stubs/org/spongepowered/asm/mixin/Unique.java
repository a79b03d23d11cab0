// Stand-in for Mixin's @Unique: a member the mixin adds to the target.
package org.spongepowered.asm.mixin;

public @interface Unique {
}
