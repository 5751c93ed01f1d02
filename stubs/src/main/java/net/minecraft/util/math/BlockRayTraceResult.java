// Stand-in for Minecraft's BlockRayTraceResult (not the real thing): a block hit or a miss.
package net.minecraft.util.math;

import net.minecraft.util.math.vector.Vector3d;

public class BlockRayTraceResult extends RayTraceResult {
    private final BlockPos pos;

    public BlockRayTraceResult(Vector3d hitVec, BlockPos pos) {
        super(hitVec);
        this.pos = pos;
    }

    public BlockPos func_216350_a() {
        return pos;
    }
}
