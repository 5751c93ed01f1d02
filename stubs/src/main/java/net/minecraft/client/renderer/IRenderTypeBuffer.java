// Stand-in for Minecraft's IRenderTypeBuffer (not the real thing): where draws go; the frame record is host.Frame.
package net.minecraft.client.renderer;

public interface IRenderTypeBuffer {
}
