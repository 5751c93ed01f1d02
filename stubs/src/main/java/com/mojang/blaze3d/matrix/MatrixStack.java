// Stand-in for Mojang's MatrixStack (not the real thing): the transform stack; every call does nothing here.
package com.mojang.blaze3d.matrix;

public class MatrixStack {
    /** push */
    public void func_227860_a_() {
    }

    /** pop */
    public void func_227865_b_() {
    }

    /** translate */
    public void func_227861_a_(double x, double y, double z) {
    }

    /** scale */
    public void func_227862_a_(float x, float y, float z) {
    }
}
