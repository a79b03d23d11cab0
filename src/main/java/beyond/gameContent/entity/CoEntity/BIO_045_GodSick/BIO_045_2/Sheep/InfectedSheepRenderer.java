/*
 * Draws the infected sheep with GeckoLib's entity renderer, building a new InfectedSheepModel each
 * time a renderer is created.
 */
package beyond.gameContent.entity.CoEntity.BIO_045_GodSick.BIO_045_2.Sheep;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class InfectedSheepRenderer extends GeoEntityRenderer<InfectedSheepEntity> {
    public InfectedSheepRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager,new InfectedSheepModel());     
    }
}
