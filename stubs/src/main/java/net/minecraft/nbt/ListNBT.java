// Stand-in for Minecraft's ListNBT (not the real thing): a list of tags.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListNBT extends ArrayList<INBT> implements INBT {
    public byte func_74732_a() {
        return 9;
    }

    public INBT func_74737_b() {
        ListNBT copy = new ListNBT();
        for (INBT tag : this) {
            copy.add(tag.func_74737_b());
        }
        return copy;
    }

    public CompoundNBT func_150305_b(int index) {
        return index < size() && get(index) instanceof CompoundNBT ? (CompoundNBT) get(index) : new CompoundNBT();
    }
}
