// Stand-in for Minecraft's ITextComponent (not the real thing): chat and screen text.
package net.minecraft.util.text;

public interface ITextComponent extends ITextProperties {
}
