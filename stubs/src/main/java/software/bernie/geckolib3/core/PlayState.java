// Stand-in for GeckoLib's PlayState (not the real thing): what a predicate asks of its controller.
package software.bernie.geckolib3.core;

public enum PlayState {
    CONTINUE, STOP
}
