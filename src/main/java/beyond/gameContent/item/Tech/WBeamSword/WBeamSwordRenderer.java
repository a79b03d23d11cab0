/*
 * Renders WBeamSword through GeckoLib with WBeamSwordModel, adding a WBeamSwordGlowLayer bound to
 * this renderer.
 */
package beyond.gameContent.item.Tech.WBeamSword;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class WBeamSwordRenderer extends GeoItemRenderer<WBeamSword> {
    public WBeamSwordRenderer() {
        super(new WBeamSwordModel());
        this.addRenderLayer(new WBeamSwordGlowLayer(this));
    }
}
