/*
 * Points the energy blade at its GeckoLib geometry, texture and animation files in the beyond
 * namespace; each getter ignores its argument, so every blade shares the same three files.
 */
package beyond.gameContent.item.Tech.EnergyBlade;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class EnergyBladeModel  extends GeoModel<EnergyBlade> {
    @Override
    public ResourceLocation getModelResource(EnergyBlade animatable) {
        return new ResourceLocation("beyond", "geo/item/energy_blade.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(EnergyBlade animatable) {
        return new ResourceLocation("beyond", "textures/item/energy_blade.png");
    }

    @Override
    public ResourceLocation getAnimationResource(EnergyBlade animatable) {
        return new ResourceLocation("beyond", "animations/item/energy_blade.animation.json");
    }
}
