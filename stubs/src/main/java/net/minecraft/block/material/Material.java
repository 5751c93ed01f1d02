// Stand-in for Minecraft's Material (not the real thing): solid and liquid flags.
package net.minecraft.block.material;

/**
 * Keeps only the solid and liquid flags; Minecraft's Material also carries others, such as
 * flammability and whether it blocks movement.
 */
public class Material {
    public static final Material field_151579_a = new Material(false, false); // air
    public static final Material field_151576_e = new Material(true, false); // rock
    public static final Material field_151575_d = new Material(true, false); // wood
    public static final Material field_151586_h = new Material(false, true); // water
    public static final Material field_151587_i = new Material(false, true); // lava
    public static final Material field_151581_o = new Material(false, false); // fire
    public static final Material field_151588_w = new Material(true, false); // ice
    private final boolean solid;
    private final boolean liquid;

    public Material(boolean solid, boolean liquid) {
        this.solid = solid;
        this.liquid = liquid;
    }

    public boolean func_76220_a() {
        return solid;
    }

    public boolean func_76224_d() {
        return liquid;
    }
}
