// Stand-in for GeckoLib's AutoGlowingGeoLayer: draws the model's <texture>_glowmask.png full-bright; a missing mask fails.
package software.bernie.geckolib.renderer.layer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.loading.FileLoader;
import software.bernie.geckolib.renderer.GeoRenderer;

public class AutoGlowingGeoLayer<T extends GeoAnimatable> extends GeoRenderLayer<T> {
    /** The glow masks drawn, in order. */
    public static final List<ResourceLocation> drawn = new ArrayList<>();

    public AutoGlowingGeoLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }

    @Override
    public void render(PoseStack poseStack, T animatable, float partialTick) {
        ResourceLocation texture = renderer.getGeoModel().getTextureResource(animatable);
        ResourceLocation mask = new ResourceLocation(texture.m_135827_(), texture.m_135815_().replace(".png", "_glowmask.png"));
        FileLoader.require(mask);
        // This only records the mask, whereas GeckoLib renders the model again with it at full
        // brightness.
        drawn.add(mask);
    }
}
