// Stand-in for GeckoLib's GeoBone (not the real thing): a bone of a geo model, with its rotation about Z.
package software.bernie.geckolib3.geo.render.built;

import software.bernie.geckolib3.core.processor.IBone;

public class GeoBone implements IBone {
    public final String name;
    /** The rotation the geo file gives (radians), which each frame starts from. */
    public final float initialRotationZ;
    private float rotationZ;

    public GeoBone(String name, float rotationZ) {
        this.name = name;
        this.initialRotationZ = this.rotationZ = rotationZ;
    }

    /** Back to the geo file's pose. */
    public void reset() {
        rotationZ = initialRotationZ;
    }

    @Override public String getName() { return name; }
    @Override public float getRotationZ() { return rotationZ; }
    @Override public void setRotationZ(float value) { rotationZ = value; }
}
