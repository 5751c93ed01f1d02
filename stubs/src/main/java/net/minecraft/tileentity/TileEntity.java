// Stand-in for Minecraft's TileEntity (not the real thing): data kept at a block.
package net.minecraft.tileentity;

public class TileEntity {
    public boolean dirty;

    public void func_70296_d() {
        dirty = true;
    }
}
