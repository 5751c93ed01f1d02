// Stand-in for Minecraft's number and string tags (not the real thing): one typed value.
package net.minecraft.nbt;

public class ValueNBT implements INBT {
    final byte type;
    final Object value;

    ValueNBT(byte type, Object value) {
        this.type = type;
        this.value = value;
    }

    public byte func_74732_a() {
        return type;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    public INBT func_74737_b() {
        return this;
    }
}
