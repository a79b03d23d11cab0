// Stand-in for Minecraft's PathNavigation: records where the mob was sent; nothing walks.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;

public class PathNavigation {
    /** The entity the mob was last sent to, or null once stopped. */
    public Entity target;
    public double speedModifier;

    public boolean m_5624_(Entity target, double speedModifier) {
        this.target = target;
        this.speedModifier = speedModifier;
        return true;
    }

    public void m_26573_() {
        target = null;
    }
}
