// Stand-in for GeckoLib's GeoEntityRenderer: loads the entity's model files, runs its controllers, then its layers; nothing is drawn.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.loading.FileLoader;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> implements GeoRenderer<T> {
    protected final GeoModel<T> model;
    protected final List<GeoRenderLayer<T>> renderLayers = new ArrayList<>();

    public GeoEntityRenderer(EntityRendererProvider.Context renderManager, GeoModel<T> model) {
        super(renderManager);
        this.model = model;
    }

    public GeoEntityRenderer<T> addRenderLayer(GeoRenderLayer<T> renderLayer) {
        renderLayers.add(renderLayer);
        return this;
    }

    @Override
    public GeoModel<T> getGeoModel() {
        return model;
    }

    @Override
    public ResourceLocation m_5478_(T animatable) {
        return model.getTextureResource(animatable);
    }

    /** An entity with horizontal motion is moving; every animation set or triggered must be in the animation file. */
    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        FileLoader.loadModelFile(model.getModelResource(entity));
        FileLoader.require(m_5478_(entity));
        Set<String> animations = FileLoader.loadAnimationsFile(model.getAnimationResource(entity));
        // Here any horizontal velocity counts as moving, and limb swing is passed as zero, whereas
        // GeckoLib judges movement from the entity's limb swing amount.
        boolean moving = entity.getDeltaMovement().f_82479_ != 0 || entity.getDeltaMovement().f_82481_ != 0;
        for (AnimationController<T> controller : entity.getAnimatableInstanceCache().<T>getManagerForId(0).getAnimationControllers().values()) {
            controller.process(new AnimationState<>(entity, 0, 0, partialTick, moving));
            for (RawAnimation animation : new RawAnimation[]{controller.getCurrentRawAnimation(), controller.getTriggeredAnimation()}) {
                if (animation != null) {
                    animation.getAnimationStages().stream().filter(s -> !animations.contains(s.animationName())).findFirst().ifPresent(s -> {
                        throw new IllegalStateException("No animation " + s.animationName() + " in " + model.getAnimationResource(entity));
                    });
                }
            }
        }
        renderLayers.forEach(layer -> layer.render(poseStack, entity, partialTick));
    }
}
