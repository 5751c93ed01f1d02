// Stand-in for GeckoLib's AnimationController (not the real thing): runs a predicate each frame and plays the queue
// it sets: non-looping animations hand over to the next, looping ones repeat, sound keyframes reach the listener.
package software.bernie.geckolib3.core.controller;

import java.util.LinkedList;
import java.util.function.Function;

import software.bernie.geckolib3.core.AnimationState;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.Animation;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.event.SoundKeyframeEvent;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;

public class AnimationController<T extends IAnimatable> {
    private final String name;
    public double transitionLengthTicks;
    protected IAnimationPredicate<T> animationPredicate;
    private ISoundListener<T> soundListener;

    private AnimationBuilder currentAnimationBuilder;
    private final LinkedList<Animation> animationQueue = new LinkedList<>();
    private Animation currentAnimation;
    private AnimationState animationState = AnimationState.Stopped;
    private boolean needsReload;
    /** When the current animation started (ticks), and how far into it the last frame got. */
    private double startTick;
    private double lastTime;
    // Set by process() for the duration of one frame.
    private double tick;
    private Function<String, Animation> lookup;

    public AnimationController(T animatable, String name, float transitionLengthTicks, IAnimationPredicate<T> animationPredicate) {
        this.name = name;
        this.transitionLengthTicks = transitionLengthTicks;
        this.animationPredicate = animationPredicate;
    }

    /** Plays this builder's queue from its start, unless the same list is already set (then nothing changes). */
    public void setAnimation(AnimationBuilder builder) {
        if (builder == null) {
            return;
        }
        if (needsReload || currentAnimationBuilder == null
                || !builder.getRawAnimationList().equals(currentAnimationBuilder.getRawAnimationList())) {
            currentAnimationBuilder = builder;
            needsReload = true;
            if (lookup != null) {
                restart();
            }
        }
    }

    public void registerSoundListener(ISoundListener<T> soundListener) {
        this.soundListener = soundListener;
    }

    public String getName() {
        return name;
    }

    public AnimationState getAnimationState() {
        return animationState;
    }

    /** The animation now playing (after a STOP: the first of the list the predicate set), or null. */
    public Animation getCurrentAnimation() {
        return currentAnimation;
    }

    /** The animations waiting after the current one. */
    public LinkedList<Animation> getAnimationQueue() {
        return animationQueue;
    }

    /**
     * One frame at {@code tick} (entity ticks + partial ticks): runs the predicate, then advances play.
     * {@code lookup} gives the animation file's animation of a name (null if none).
     */
    public void process(double tick, AnimationEvent<T> event, Function<String, Animation> lookup) {
        this.tick = tick;
        this.lookup = lookup;
        try {
            event.setController(this);
            PlayState playState = animationPredicate.test(event);
            if (playState == PlayState.STOP) {
                animationState = AnimationState.Stopped;
                needsReload = true;
                return;
            }
            if (needsReload && currentAnimationBuilder != null) {
                restart();
            }
            advance();
        } finally {
            this.lookup = null;
        }
    }

    private void restart() {
        needsReload = false;
        animationQueue.clear();
        for (AnimationBuilder.RawAnimation raw : currentAnimationBuilder.getRawAnimationList()) {
            Animation fromFile = lookup.apply(raw.animationName);
            Animation animation = fromFile != null ? fromFile.copy() : new Animation(raw.animationName, 0, false);
            if (raw.loop != null) {
                animation.loop = raw.loop;
            }
            animationQueue.add(animation);
        }
        currentAnimation = animationQueue.poll();
        startTick = tick + transitionLengthTicks;
        lastTime = -1;
        animationState = currentAnimation == null ? AnimationState.Stopped
                : transitionLengthTicks > 0 ? AnimationState.Transitioning : AnimationState.Running;
    }

    private void advance() {
        if (currentAnimation == null || animationState == AnimationState.Stopped) {
            animationState = AnimationState.Stopped;
            return;
        }
        double time = tick - startTick;
        if (time < 0) {
            animationState = AnimationState.Transitioning;
            return;
        }
        animationState = AnimationState.Running;
        while (true) {
            Animation animation = currentAnimation;
            double length = animation.animationLength;
            if (time < length || (animation.loop && length <= 0)) {
                fireSounds(animation, lastTime, time);
                lastTime = time;
                return;
            }
            fireSounds(animation, lastTime, length);
            Animation next = animation.loop ? animation : animationQueue.poll();
            if (next == null) {
                lastTime = length;
                animationState = AnimationState.Stopped;
                return;
            }
            currentAnimation = next;
            startTick += length;
            time -= length;
            lastTime = -1;
        }
    }

    /** Sound keyframes after {@code from} and up to {@code to}. */
    private void fireSounds(Animation animation, double from, double to) {
        if (soundListener == null) {
            return;
        }
        for (Animation.SoundKeyFrame keyFrame : animation.soundKeyFrames) {
            if (keyFrame.tick > from && keyFrame.tick <= to) {
                soundListener.playSound(new SoundKeyframeEvent<>(keyFrame.sound));
            }
        }
    }

    @FunctionalInterface
    public interface IAnimationPredicate<P extends IAnimatable> {
        PlayState test(AnimationEvent<P> event);
    }

    @FunctionalInterface
    public interface ISoundListener<A extends IAnimatable> {
        void playSound(SoundKeyframeEvent<A> event);
    }
}
