/*
 * Points any HeGrenade at fixed geo, texture and animation files in the "beyond" namespace. The
 * animatable argument is ignored, so every grenade instance shares the same three resources.
 */
package beyond.gameContent.item.Tech.HeGrenade;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HeGrenadeModel extends GeoModel<HeGrenade> {

    @Override
    public ResourceLocation getModelResource(HeGrenade animatable) {
        return new ResourceLocation("beyond", "geo/item/he_grenade.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HeGrenade animatable) {
        return new ResourceLocation("beyond", "textures/item/he_grenade.png");
    }

    @Override
    public ResourceLocation getAnimationResource(HeGrenade animatable) {
        return new ResourceLocation("beyond", "animations/item/he_grenade.animation.json");
    }
}
