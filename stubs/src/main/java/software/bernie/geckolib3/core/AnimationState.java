// Stand-in for GeckoLib's AnimationState (not the real thing): what a controller is doing.
package software.bernie.geckolib3.core;

public enum AnimationState {
    Running, Transitioning, Stopped
}
