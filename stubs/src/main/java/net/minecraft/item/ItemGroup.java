// Stand-in for Minecraft's ItemGroup (not the real thing): a creative tab.
package net.minecraft.item;

public class ItemGroup {
    public static final ItemGroup field_78026_f = new ItemGroup();
    public static final ItemGroup field_78029_e = new ItemGroup();
}
