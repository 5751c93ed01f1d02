// Stand-in for GeckoLib's SoundKeyframeEvent (not the real thing): a sound keyframe that play has just passed.
package software.bernie.geckolib3.core.event;

public class SoundKeyframeEvent<T> {
    public final String sound;

    public SoundKeyframeEvent(String sound) {
        this.sound = sound;
    }
}
