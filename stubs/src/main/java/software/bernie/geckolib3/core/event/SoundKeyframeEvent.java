// Stand-in for GeckoLib's SoundKeyframeEvent (not the real thing): a sound keyframe that play has just passed.
package software.bernie.geckolib3.core.event;

import software.bernie.geckolib3.core.controller.AnimationController;

public class SoundKeyframeEvent<T> {
    public final String sound;
    private final T entity;
    private final double animationTick;
    private final AnimationController controller;

    public SoundKeyframeEvent(T entity, double animationTick, String sound, AnimationController controller) {
        this.entity = entity;
        this.animationTick = animationTick;
        this.sound = sound;
        this.controller = controller;
    }

    public double getAnimationTick() {
        return animationTick;
    }

    public AnimationController getController() {
        return controller;
    }
}
