package beyond.gameContent.item.Tech.WBeamSword;

import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

/**
 * Glow pass over the WBeamSword model: draws its texture's _glowmask full-bright.
 */
public class WBeamSwordGlowLayer extends AutoGlowingGeoLayer<WBeamSword> {
    /**
     * Adds nothing of its own. The generic type limits it to WBeamSword renderers.
     */
    public WBeamSwordGlowLayer(GeoRenderer<WBeamSword> renderer) {
        super(renderer);
    }
}
