// Stand-in for Mojang's IVertexBuilder (not the real thing): a vertex sink; nothing is drawn here.
package com.mojang.blaze3d.vertex;

public interface IVertexBuilder {
}
