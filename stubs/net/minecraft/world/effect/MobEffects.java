// Stand-in for Minecraft's MobEffects: the effects this mod gives.
package net.minecraft.world.effect;

public class MobEffects {
    /**
     * No category, colour or modifiers here, unlike Minecraft's effects.
     */
    public static final MobEffect f_19597_ = new MobEffect();
    public static final MobEffect f_19600_ = new MobEffect();
    public static final MobEffect f_19601_ = new MobEffect();
    public static final MobEffect f_19604_ = new MobEffect();
    public static final MobEffect f_19605_ = new MobEffect();
    public static final MobEffect f_19606_ = new MobEffect();
    public static final MobEffect f_19614_ = new MobEffect();
    public static final MobEffect f_19615_ = new MobEffect();
    public static final MobEffect f_216964_ = new MobEffect();
}
