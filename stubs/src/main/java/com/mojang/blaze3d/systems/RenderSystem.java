// Stand-in for Blaze3D's RenderSystem (not the real thing): GL state calls that draw nothing.
package com.mojang.blaze3d.systems;

public class RenderSystem {
    /** Sets the draw colour; the stand-in's frames record no tint, so there is nothing to keep. */
    public static void color4f(float red, float green, float blue, float alpha) {
    }
}
