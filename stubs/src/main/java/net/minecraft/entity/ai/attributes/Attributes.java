// Stand-in for Minecraft's Attributes (not the real thing).
package net.minecraft.entity.ai.attributes;

public class Attributes {
    public static final Attribute field_233818_a_ = new Attribute("generic.max_health");
    public static final Attribute field_233821_d_ = new Attribute("generic.movement_speed");
}
