// Stand-in for Minecraft's TargetingConditions: the rules of a target search, as built.
package net.minecraft.world.entity.ai.targeting;

import net.minecraft.world.entity.LivingEntity;

import java.util.function.Predicate;

/**
 * Keeps the settings only; the game's class also tests targets against them.
 */
public class TargetingConditions {
    private double range = -1.0;
    private boolean checkLineOfSight = true;
    private Predicate<LivingEntity> selector;

    public static TargetingConditions m_148352_() {
        return new TargetingConditions();
    }

    public TargetingConditions m_26883_(double range) {
        this.range = range;
        return this;
    }

    public TargetingConditions m_26888_(Predicate<LivingEntity> selector) {
        this.selector = selector;
        return this;
    }

    public TargetingConditions m_148355_() {
        this.checkLineOfSight = false;
        return this;
    }
}
