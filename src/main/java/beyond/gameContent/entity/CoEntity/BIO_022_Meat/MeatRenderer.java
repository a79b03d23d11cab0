/*
 * Renders the Meat entity through GeckoLib with MeatModel, scaling the whole model evenly by the
 * entity's current getRenderScale value on every frame.
 */
package beyond.gameContent.entity.CoEntity.BIO_022_Meat;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Client-side renderer that draws the Meat with MeatModel, scaled by its growing render scale.
 */
public class MeatRenderer extends GeoEntityRenderer<MeatEntity> {
    public MeatRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new MeatModel());
    }

    @Override
    public void m_7392_(MeatEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        float scale = entity.getRenderScale();
        // Saving the pose before scaling and restoring it after the super call keeps the scale
        // from reaching anything drawn later. A scale of 2 doubles the model along all three axes.
        poseStack.m_85836_();
        poseStack.m_85841_(scale, scale, scale);
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.m_85849_();
    }
}
