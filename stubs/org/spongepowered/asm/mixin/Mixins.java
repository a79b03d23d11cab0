// Stand-in for Mixin's Mixins: records the configs a mod names; the build's weaver applies them.
package org.spongepowered.asm.mixin;

import java.util.ArrayList;
import java.util.List;

public final class Mixins {
    /** The config names added, in order. */
    public static final List<String> configs = new ArrayList<>();

    private Mixins() {
    }

    public static void addConfiguration(String config) {
        configs.add(config);
    }
}
