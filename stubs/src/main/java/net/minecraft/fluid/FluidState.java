// Stand-in for Minecraft's FluidState (not the real thing): whether a block is a fluid source.
package net.minecraft.fluid;

public class FluidState {
    private final boolean source;

    public FluidState(boolean source) {
        this.source = source;
    }

    public boolean func_206889_d() {
        return source;
    }
}
