// Stand-in for Minecraft's IBlockReader (not the real thing): blocks by position and the block
// ray trace.
package net.minecraft.world;

import net.minecraft.block.BlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.vector.Vector3d;

public interface IBlockReader {
    BlockState func_180495_p(BlockPos pos);

    TileEntity func_175625_s(BlockPos pos);

    /** Walks the blocks along the segment; stops at the first with a collision shape. */
    default BlockRayTraceResult func_217299_a(RayTraceContext context) {
        Vector3d s = context.start;
        Vector3d d = context.end.func_178788_d(s);
        double len = Math.sqrt(d.func_189985_c());
        int steps = (int) Math.ceil(len * 64);
        BlockPos last = null;
        for (int i = 0; i <= steps; i++) {
            Vector3d p = s.func_178787_e(d.func_186678_a(steps == 0 ? 0 : (double) i / steps));
            BlockPos pos = new BlockPos(p);
            if (!pos.equals(last)) {
                last = pos;
                if (!func_180495_p(pos).func_196952_d(this, pos).func_197766_b()) {
                    return new BlockRayTraceResult(p, pos);
                }
            }
        }
        return new BlockRayTraceResult(context.end, new BlockPos(context.end));
    }
}
