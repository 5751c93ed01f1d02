// Stand-in for GeckoLib's IBone (not the real thing): a named model part with a rotation about Z (radians).
package software.bernie.geckolib3.core.processor;

public interface IBone {
    String getName();

    float getRotationZ();
    void setRotationZ(float value);
}
