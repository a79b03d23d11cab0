/*
 * Draws SBeamShield with GeckoLib from a SBeamShieldModel, with a SBeamShieldGlowLayer added on
 * top.
 */
package beyond.gameContent.item.Tech.SBeamShield;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class SBeamShieldRenderer extends GeoItemRenderer<SBeamShield> {
    public SBeamShieldRenderer() {
        super(new SBeamShieldModel());

        // The layer is built with this renderer, so it must be added after super has set up the
        // model.
        addRenderLayer(new SBeamShieldGlowLayer(this));
    }
}
