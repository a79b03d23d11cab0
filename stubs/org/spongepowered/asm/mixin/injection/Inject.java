// Stand-in for Mixin's @Inject: calls the handler from the named target method.
package org.spongepowered.asm.mixin.injection;

public @interface Inject {
    String method();

    At at();
}
