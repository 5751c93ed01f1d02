// Stand-in for Minecraft's IDataSerializer (not the real thing): the type of a synced value.
package net.minecraft.network.datasync;

public class IDataSerializer<T> {
}
