// Stand-in for Minecraft's MobEffectInstance: an effect on an entity, with its ticks left and level.
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;
    private final int amplifier;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public MobEffect getEffect() {
        return effect;
    }

    public int getDuration() {
        return duration;
    }

    public int getAmplifier() {
        return amplifier;
    }

    /** Counts one tick off; false once worn off. */
    public boolean tick() {
        // A duration of -1 ends here; in Minecraft it never wears off.
        return --duration > 0;
    }
}
