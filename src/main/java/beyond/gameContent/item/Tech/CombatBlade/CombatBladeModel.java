/*
 * Points GeckoLib at the combat blade's geometry, texture and animation files in the beyond
 * namespace. The same three paths are returned for every blade instance.
 */
package beyond.gameContent.item.Tech.CombatBlade;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class CombatBladeModel extends GeoModel<CombatBlade> {
    @Override
    public ResourceLocation getModelResource(CombatBlade combatBlade) {
        return new ResourceLocation("beyond", "geo/item/combat_blade.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(CombatBlade animatable) {
        return new ResourceLocation("beyond", "textures/item/combat_blade.png");
    }

    @Override
    public ResourceLocation getAnimationResource(CombatBlade animatable) {
        return new ResourceLocation("beyond", "animations/combat_blade.animation.json");
    }
}
