// Stand-in for GeckoLib's DefaultAnimations: the generic animations and controllers this mod uses.
package software.bernie.geckolib.constant;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;

public final class DefaultAnimations {
    public static final RawAnimation LIVING = RawAnimation.begin().thenLoop("misc.living");

    public static <T extends GeoAnimatable> AnimationController<T> genericLivingController(T animatable) {
        return new AnimationController<>(animatable, "Living", 10, state -> state.setAndContinue(LIVING));
    }
}
