// Stand-in for GeckoLib's GeoBone (not the real thing): a bone of a geo model, with its rotation, position and scale.
package software.bernie.geckolib3.geo.render.built;

import java.util.ArrayList;
import java.util.List;

import software.bernie.geckolib3.core.processor.IBone;

public class GeoBone implements IBone {
    public final String name;
    public GeoBone parent;
    public final List<GeoBone> childBones = new ArrayList<>();
    public float rotationPointX, rotationPointY, rotationPointZ;
    /** The rotation the geo file gives (radians), which each frame starts from. */
    public final float initialRotationX, initialRotationY, initialRotationZ;
    private float rotationX, rotationY, rotationZ;
    private float positionX, positionY, positionZ;
    private float scaleX = 1, scaleY = 1, scaleZ = 1;
    private boolean hidden;

    public GeoBone(String name, float rotationX, float rotationY, float rotationZ) {
        this.name = name;
        this.initialRotationX = this.rotationX = rotationX;
        this.initialRotationY = this.rotationY = rotationY;
        this.initialRotationZ = this.rotationZ = rotationZ;
    }

    /** Back to the geo file's pose. */
    public void reset() {
        rotationX = initialRotationX;
        rotationY = initialRotationY;
        rotationZ = initialRotationZ;
        positionX = positionY = positionZ = 0;
        scaleX = scaleY = scaleZ = 1;
        hidden = false;
    }

    @Override public String getName() { return name; }
    @Override public float getRotationX() { return rotationX; }
    @Override public float getRotationY() { return rotationY; }
    @Override public float getRotationZ() { return rotationZ; }
    @Override public void setRotationX(float value) { rotationX = value; }
    @Override public void setRotationY(float value) { rotationY = value; }
    @Override public void setRotationZ(float value) { rotationZ = value; }
    @Override public float getPositionX() { return positionX; }
    @Override public float getPositionY() { return positionY; }
    @Override public float getPositionZ() { return positionZ; }
    @Override public void setPositionX(float value) { positionX = value; }
    @Override public void setPositionY(float value) { positionY = value; }
    @Override public void setPositionZ(float value) { positionZ = value; }
    @Override public float getScaleX() { return scaleX; }
    @Override public float getScaleY() { return scaleY; }
    @Override public float getScaleZ() { return scaleZ; }
    @Override public void setScaleX(float value) { scaleX = value; }
    @Override public void setScaleY(float value) { scaleY = value; }
    @Override public void setScaleZ(float value) { scaleZ = value; }
    @Override public boolean isHidden() { return hidden; }
    @Override public void setHidden(boolean hidden) { this.hidden = hidden; }
}
