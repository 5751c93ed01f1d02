// Stand-in for GeckoLib's Animation (not the real thing): one animation of a file: name, length, loop, sound keyframes.
package software.bernie.geckolib3.core.builder;

import java.util.ArrayList;
import java.util.List;

public class Animation {
    public String animationName;
    /** Length in ticks (20 a second). */
    public Double animationLength;
    public Boolean loop;
    public List<SoundKeyFrame> soundKeyFrames = new ArrayList<>();

    public Animation(String animationName, double animationLength, boolean loop) {
        this.animationName = animationName;
        this.animationLength = animationLength;
        this.loop = loop;
    }

    /** A copy, so a builder's loop override does not change the file's animation. */
    public Animation copy() {
        Animation copy = new Animation(animationName, animationLength, loop);
        copy.soundKeyFrames = soundKeyFrames;
        return copy;
    }

    @Override
    public String toString() {
        return animationName;
    }

    /** A sound to play when play passes {@code tick} (ticks from the animation's start). */
    public static class SoundKeyFrame {
        public final double tick;
        public final String sound;

        public SoundKeyFrame(double tick, String sound) {
            this.tick = tick;
            this.sound = sound;
        }
    }
}
