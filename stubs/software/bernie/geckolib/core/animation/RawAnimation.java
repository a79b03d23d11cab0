// Stand-in for GeckoLib's RawAnimation: a sequence of named animations, each looped or played once.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
    private final List<Stage> stages = new ArrayList<>();

    private RawAnimation() {
    }

    public static RawAnimation begin() {
        return new RawAnimation();
    }

    public RawAnimation thenLoop(String animationName) {
        stages.add(new Stage(animationName, true));
        return this;
    }

    public RawAnimation then(String animationName, Animation.LoopType loopType) {
        // Every loop type but LOOP, HOLD_ON_LAST_FRAME included, becomes play-once here, while
        // GeckoLib keeps the type.
        stages.add(new Stage(animationName, loopType == Animation.LoopType.LOOP));
        return this;
    }

    public RawAnimation thenPlay(String animationName) {
        stages.add(new Stage(animationName, false));
        return this;
    }

    public List<Stage> getAnimationStages() {
        return stages;
    }

    public record Stage(String animationName, boolean loop) {
    }
}
