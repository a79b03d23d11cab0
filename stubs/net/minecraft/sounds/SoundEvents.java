// Stand-in for Minecraft's SoundEvents: the game's sounds this mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11877_ = SoundEvent.m_262824_(new ResourceLocation("entity.egg.throw"));
    public static final SoundEvent f_11913_ = SoundEvent.m_262824_(new ResourceLocation("entity.generic.explode"));
}
