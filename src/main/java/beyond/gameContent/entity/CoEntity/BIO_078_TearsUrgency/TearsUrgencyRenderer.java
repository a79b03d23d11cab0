/*
 * Renders TearsUrgencyEntity through GeckoLib with TearsUrgencyModel's assets, and the constructor
 * stacks a TearsUrgencyGlowLayer on top of the base model.
 */
package beyond.gameContent.entity.CoEntity.BIO_078_TearsUrgency;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class TearsUrgencyRenderer extends GeoEntityRenderer<TearsUrgencyEntity> {

    public TearsUrgencyRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new TearsUrgencyModel());

        // 添加发光层
        this.addRenderLayer(new TearsUrgencyGlowLayer(this));
    }
}
