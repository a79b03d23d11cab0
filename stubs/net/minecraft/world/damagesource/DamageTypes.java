// Stand-in for Minecraft's DamageTypes: the keys of the damage kinds this mod meets.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DamageTypes {
    public static final ResourceKey<DamageType> f_268671_ = ResourceKey.create(new ResourceLocation("fall"));
    public static final ResourceKey<DamageType> MOB_ATTACK = ResourceKey.create(new ResourceLocation("mob_attack"));
    public static final ResourceKey<DamageType> EXPLOSION = ResourceKey.create(new ResourceLocation("explosion"));
    public static final ResourceKey<DamageType> PLAYER_ATTACK = ResourceKey.create(new ResourceLocation("player_attack"));
    public static final ResourceKey<DamageType> GENERIC_KILL = ResourceKey.create(new ResourceLocation("generic_kill"));
    public static final ResourceKey<DamageType> MOB_PROJECTILE = ResourceKey.create(new ResourceLocation("mob_projectile"));
}
