/*
 * Draws the source bug through GeckoLib's GeoEntityRenderer, and each renderer gets its own new
 * SourceBugModel.
 */
package beyond.gameContent.entity.CoEntity.BIO_045_GodSick.BIO_045_1_SourceBug;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class SourceBugRenderer extends GeoEntityRenderer<SourceBugEntity> {
    public SourceBugRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new SourceBugModel());
    }
}
