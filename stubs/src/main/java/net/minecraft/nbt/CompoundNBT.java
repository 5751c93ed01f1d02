// Stand-in for Minecraft's CompoundNBT (not the real thing): named, typed tags.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundNBT implements INBT {
    private final Map<String, INBT> tags = new LinkedHashMap<>();

    public byte func_74732_a() {
        return 10;
    }

    public INBT func_74737_b() {
        CompoundNBT copy = new CompoundNBT();
        for (Map.Entry<String, INBT> e : tags.entrySet()) {
            copy.tags.put(e.getKey(), e.getValue().func_74737_b());
        }
        return copy;
    }

    @Override
    public String toString() {
        // This prints as a Java map, such as {Count=1}, rather than Minecraft's SNBT text, such as
        // {Count:1b}.
        return tags.toString();
    }

    public INBT func_218657_a(String key, INBT tag) {
        return tags.put(key, tag);
    }

    public boolean func_74764_b(String key) {
        return tags.containsKey(key);
    }

    public boolean func_150297_b(String key, int type) {
        INBT tag = tags.get(key);
        return tag != null && tag.func_74732_a() == type;
    }

    private Object value(String key, int type) {
        return func_150297_b(key, type) ? ((ValueNBT) tags.get(key)).value : null;
    }

    public void func_74774_a(String key, byte value) {
        tags.put(key, new ValueNBT((byte) 1, value));
    }

    public byte func_74771_c(String key) {
        // Only a byte tag is read here, and any other number tag under the key gives 0; Minecraft
        // accepts any number tag and converts it, and the int getter below differs in the same
        // way.
        Object v = value(key, 1);
        return v == null ? 0 : (Byte) v;
    }

    public void func_74768_a(String key, int value) {
        tags.put(key, new ValueNBT((byte) 3, value));
    }

    public int func_74762_e(String key) {
        Object v = value(key, 3);
        return v == null ? 0 : (Integer) v;
    }

    public void func_74778_a(String key, String value) {
        tags.put(key, new ValueNBT((byte) 8, value));
    }

    public String func_74779_i(String key) {
        Object v = value(key, 8);
        return v == null ? "" : (String) v;
    }

    public void func_186854_a(String key, UUID id) {
        tags.put(key, new ValueNBT((byte) 11, id));
    }

    public UUID func_186857_a(String key) {
        return (UUID) value(key, 11);
    }

    public CompoundNBT func_74775_l(String key) {
        return func_150297_b(key, 10) ? (CompoundNBT) tags.get(key) : new CompoundNBT();
    }

    public ListNBT func_150295_c(String key, int type) {
        if (func_150297_b(key, 9)) {
            ListNBT list = (ListNBT) tags.get(key);
            if (list.isEmpty() || list.get(0).func_74732_a() == type) {
                return list;
            }
        }
        return new ListNBT();
    }
}
