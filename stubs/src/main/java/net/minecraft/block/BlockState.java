// Stand-in for Minecraft's BlockState (not the real thing): one state per block.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.fluid.FluidState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;

/**
 * Answers each query from its block alone; collision is a full cube or nothing, unlike Minecraft's
 * per-block shapes.
 */
public class BlockState {
    private final Block block;

    BlockState(Block block) {
        this.block = block;
    }

    public Block func_177230_c() {
        return block;
    }

    public Material func_185904_a() {
        return block.material;
    }

    public boolean func_203425_a(Block other) {
        return block == other;
    }

    public boolean func_196958_f() {
        return block.material == Material.field_151579_a;
    }

    public float func_185887_b(IBlockReader world, BlockPos pos) {
        return block.hardness;
    }

    public VoxelShape func_196952_d(IBlockReader world, BlockPos pos) {
        return block.collides ? VoxelShape.FULL : VoxelShape.EMPTY;
    }

    public FluidState func_204520_s() {
        return new FluidState(block.fluidSource);
    }

    @Override
    public String toString() {
        return block.toString();
    }
}
