package beyond.gameContent.entity.CoEntity.BIO_078_TearsUrgency;

import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

/**
 * Glow pass over the Tears Urgency model: draws its texture's _glowmask full-bright.
 */
public class TearsUrgencyGlowLayer extends AutoGlowingGeoLayer<TearsUrgencyEntity> {
    /**
     * Adds nothing of its own. The generic type limits it to TearsUrgencyEntity renderers.
     */
    public TearsUrgencyGlowLayer(GeoRenderer<TearsUrgencyEntity> renderer) {
        super(renderer);
    }
}
