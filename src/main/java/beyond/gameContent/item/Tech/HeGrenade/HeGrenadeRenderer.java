/*
 * Draws HeGrenade with GeckoLib, using a new HeGrenadeModel per renderer.
 */
package beyond.gameContent.item.Tech.HeGrenade;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class HeGrenadeRenderer extends GeoItemRenderer<HeGrenade> {
    public HeGrenadeRenderer() {
        super(new HeGrenadeModel());
    }
}
