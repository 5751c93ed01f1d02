// Stand-in for Minecraft's INBT (not the real thing): a tag with its type id.
package net.minecraft.nbt;

public interface INBT {
    byte func_74732_a();

    INBT func_74737_b();
}
