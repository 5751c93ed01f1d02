// Stand-in for Minecraft's MathHelper (not the real thing): the two helpers the mod calls.
package net.minecraft.util.math;

public class MathHelper {
    public static float func_76131_a(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static float func_219799_g(float delta, float start, float end) {
        return start + delta * (end - start);
    }
}
