// Stand-in for Minecraft's DamageSource (not the real thing): a named kind of damage.
package net.minecraft.util;

public class DamageSource {
    public static final DamageSource field_76376_m = new DamageSource("magic");
    public final String field_76373_n;

    public DamageSource(String type) {
        this.field_76373_n = type;
    }
}
