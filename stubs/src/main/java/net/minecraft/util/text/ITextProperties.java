// Stand-in for Minecraft's ITextProperties (not the real thing): text with a plain string form.
package net.minecraft.util.text;

public interface ITextProperties {
    String getString();
}
