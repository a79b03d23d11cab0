/*
 * Draws the Glutton through GeckoLib's GeoEntityRenderer, and each renderer gets its own new
 * GluttonModel.
 */
package beyond.gameContent.entity.CoEntity.BIO_023_Glutton;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class GluttonRenderer extends GeoEntityRenderer<GluttonEntity> {
    public GluttonRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new GluttonModel());
    }
}
