/*
 * Draws the infected pig with GeckoLib's entity renderer, building a new InfectedPigModel for each
 * renderer created.
 */
package beyond.gameContent.entity.CoEntity.BIO_045_GodSick.BIO_045_2.Pig;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class InfectedPigRenderer extends GeoEntityRenderer<InfectedPigEntity> {
    public InfectedPigRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager,new InfectedPigModel());     
    }
}
