// Stand-in for Mixin's CallbackInfo: handed to each injected handler.
package org.spongepowered.asm.mixin.injection.callback;

/**
 * Empty here; Mixin's has cancel(), which stops a cancellable target method.
 */
public class CallbackInfo {
}
