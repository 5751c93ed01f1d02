// Stand-in for Minecraft's TileEntity (not the real thing): data kept at a block.
package net.minecraft.tileentity;

public class TileEntity {
    public void func_70296_d() {
    }
}
