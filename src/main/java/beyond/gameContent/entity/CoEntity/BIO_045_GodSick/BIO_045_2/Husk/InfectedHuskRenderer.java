/*
 * Renders the infected husk with GeckoLib's entity renderer, building a new InfectedHuskModel to
 * supply its assets.
 */
package beyond.gameContent.entity.CoEntity.BIO_045_GodSick.BIO_045_2.Husk;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class InfectedHuskRenderer extends GeoEntityRenderer<InfectedHuskEntity> {
    public InfectedHuskRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new InfectedHuskModel());
    }

}
