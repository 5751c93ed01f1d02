// Stand-in for Mojang's MatrixStack (not the real thing): the transform stack; every call does nothing here.
package com.mojang.blaze3d.matrix;

public class MatrixStack {
}
