// Stand-in for Mixin's @At: where in the target method an injection goes (HEAD or TAIL).
package org.spongepowered.asm.mixin.injection;

public @interface At {
    String value();
}
