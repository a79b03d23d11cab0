/*
 * Draws WBeamShield with GeckoLib from a WBeamShieldModel, with a WBeamShieldGlowLayer added on
 * top.
 */
package beyond.gameContent.item.Tech.WBeamShield;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class WBeamShieldRenderer extends GeoItemRenderer<WBeamShield> {
    public WBeamShieldRenderer() {
        super(new WBeamShieldModel());

        // The layer takes this renderer, so it is added only after super has stored the model.
        addRenderLayer(new WBeamShieldGlowLayer(this));
    }
}
