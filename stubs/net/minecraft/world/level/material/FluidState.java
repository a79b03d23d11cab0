// Stand-in for Minecraft's FluidState: the fluid in a block, if any.
package net.minecraft.world.level.material;

public class FluidState {
    private final boolean source;

    public FluidState(boolean source) {
        this.source = source;
    }

    public boolean m_76170_() {
        return source;
    }
}
