// Stand-in for Mixin's @Mixin: names the class a mixin is applied to.
package org.spongepowered.asm.mixin;

public @interface Mixin {
    /**
     * One target here; Mixin's value takes an array of classes.
     */
    Class<?> value();
}
