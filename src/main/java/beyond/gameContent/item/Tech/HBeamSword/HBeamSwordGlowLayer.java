package beyond.gameContent.item.Tech.HBeamSword;

import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

/**
 * Glow pass over the HBeamSword model: draws its texture's _glowmask full-bright.
 */
public class HBeamSwordGlowLayer extends AutoGlowingGeoLayer<HBeamSword> {
    /**
     * Adds nothing of its own. The generic type limits it to HBeamSword renderers.
     */
    public HBeamSwordGlowLayer(GeoRenderer<HBeamSword> renderer) {
        super(renderer);
    }
}
