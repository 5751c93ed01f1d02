// Stand-in for Minecraft's DataParameter (not the real thing): a key of synced entity data.
package net.minecraft.network.datasync;

public class DataParameter<T> {
    public final int id;

    DataParameter(int id) {
        this.id = id;
    }
}
