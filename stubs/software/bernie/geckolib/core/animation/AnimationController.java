// Stand-in for GeckoLib's AnimationController: runs its state handler and keeps the animation set or triggered.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

import java.util.LinkedHashMap;
import java.util.Map;

public class AnimationController<T extends GeoAnimatable> {
    private final T animatable;
    private final String name;
    private final int transitionLength;
    private final AnimationStateHandler<T> stateHandler;
    private final Map<String, RawAnimation> triggerableAnimations = new LinkedHashMap<>();
    private RawAnimation currentAnimation;
    private RawAnimation triggeredAnimation;
    private double animationSpeed = 1.0;

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
        this.animatable = animatable;
        this.name = name;
        this.transitionLength = transitionTickTime;
        this.stateHandler = animationHandler;
    }

    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) {
        triggerableAnimations.put(name, animation);
        return this;
    }

    public String getName() {
        return name;
    }

    public void setAnimation(RawAnimation animation) {
        this.currentAnimation = animation;
    }

    public void setAnimationSpeed(double speed) {
        this.animationSpeed = speed;
    }

    public double getAnimationSpeed() {
        return animationSpeed;
    }

    /** The animation the handler set on the last process, or null if it stopped. */
    public RawAnimation getCurrentRawAnimation() {
        return currentAnimation;
    }

    public RawAnimation getTriggeredAnimation() {
        return triggeredAnimation;
    }

    /** False when the controller holds no triggerable animation of that name. */
    public boolean tryTriggerAnimation(String animName) {
        RawAnimation animation = triggerableAnimations.get(animName);
        if (animation == null) {
            return false;
        }
        triggeredAnimation = animation;
        return true;
    }

    /**
     * Here the state handler always runs, and a triggered animation is only recorded, never played
     * or cleared; GeckoLib plays a triggered animation in place of the handler's until it
     * finishes.
     */
    public PlayState process(AnimationState<T> state) {
        state.withController(this);
        PlayState playState = stateHandler.handle(state);
        if (playState == PlayState.STOP) {
            currentAnimation = null;
        }
        return playState;
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
