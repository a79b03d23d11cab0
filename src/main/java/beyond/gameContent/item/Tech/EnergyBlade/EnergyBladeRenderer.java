/*
 * Builds the energy blade's GeckoLib item renderer from EnergyBladeModel and adds an
 * EnergyBladeGlowLayer bound to it.
 */
package beyond.gameContent.item.Tech.EnergyBlade;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class EnergyBladeRenderer  extends GeoItemRenderer<EnergyBlade> {

    public EnergyBladeRenderer() {
        super(new EnergyBladeModel());
        // 添加发光渲染层
        addRenderLayer(new EnergyBladeGlowLayer(this));
    }
}
