// Stand-in for GeckoLib's GeoItemRenderer: loads the item's model files, runs its controllers, then its layers; nothing is drawn.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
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

public class GeoItemRenderer<T extends Item & GeoAnimatable> extends BlockEntityWithoutLevelRenderer implements GeoRenderer<T> {
    protected final GeoModel<T> model;
    protected final List<GeoRenderLayer<T>> renderLayers = new ArrayList<>();

    public GeoItemRenderer(GeoModel<T> model) {
        this.model = model;
    }

    public GeoItemRenderer<T> addRenderLayer(GeoRenderLayer<T> renderLayer) {
        renderLayers.add(renderLayer);
        return this;
    }

    @Override
    public GeoModel<T> getGeoModel() {
        return model;
    }

    /** Every animation the controllers set must be in the animation file. */
    @Override
    @SuppressWarnings("unchecked")
    public void m_108829_(ItemStack stack, ItemDisplayContext context, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        T item = (T) stack.m_41720_();
        FileLoader.loadModelFile(model.getModelResource(item));
        FileLoader.require(model.getTextureResource(item));
        Set<String> animations = FileLoader.loadAnimationsFile(model.getAnimationResource(item));
        for (AnimationController<T> controller : item.getAnimatableInstanceCache().<T>getManagerForId(0).getAnimationControllers().values()) {
            // Partial tick is fixed at zero here, and the layers below get zero too, whereas
            // GeckoLib passes the frame's partial tick to both.
            controller.process(new AnimationState<>(item, 0, 0, 0, false));
            RawAnimation animation = controller.getCurrentRawAnimation();
            if (animation != null && animation.getAnimationStages().stream().anyMatch(s -> !animations.contains(s.animationName()))) {
                throw new IllegalStateException("An animation played is missing from " + model.getAnimationResource(item));
            }
        }
        renderLayers.forEach(layer -> layer.render(poseStack, item, 0));
    }
}
