// Stand-in for Minecraft's MobSpawnerTileEntity (not the real thing): a spawner's logic.
package net.minecraft.tileentity;

import net.minecraft.world.spawner.AbstractSpawner;

public class MobSpawnerTileEntity extends TileEntity {
    private final AbstractSpawner logic = new AbstractSpawner();

    public AbstractSpawner func_145881_a() {
        return logic;
    }
}
