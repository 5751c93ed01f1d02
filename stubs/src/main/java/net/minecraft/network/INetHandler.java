// Stand-in for Minecraft's INetHandler (not the real thing): one side's packet handler.
package net.minecraft.network;

public interface INetHandler {
}
