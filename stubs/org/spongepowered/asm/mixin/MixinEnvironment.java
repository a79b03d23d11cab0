// Stand-in for Mixin's MixinEnvironment: holds the obfuscation context.
package org.spongepowered.asm.mixin;

public final class MixinEnvironment {
    private static final MixinEnvironment DEFAULT = new MixinEnvironment();
    private String obfuscationContext;

    public static MixinEnvironment getDefaultEnvironment() {
        return DEFAULT;
    }

    public String getObfuscationContext() {
        return obfuscationContext;
    }

    public void setObfuscationContext(String context) {
        this.obfuscationContext = context;
    }
}
