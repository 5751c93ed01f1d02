// Stand-in for Minecraft's Attribute (not the real thing): a named entity attribute.
package net.minecraft.entity.ai.attributes;

public class Attribute {
    public final String name;

    public Attribute(String name) {
        this.name = name;
    }
}
