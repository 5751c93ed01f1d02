// Stand-in for Minecraft's FontRenderer (not the real thing): 6 px per character; drawn text goes into the frame.
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;

import host.Frame;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.ITextProperties;

public class FontRenderer {
    public static final int CHAR_WIDTH = 6;

    public int func_238414_a_(ITextProperties text) {
        return CHAR_WIDTH * text.getString().length();
    }

    public int func_243248_b(MatrixStack matrices, ITextComponent text, float x, float y, int colour) {
        Frame.current.texts.add(new Frame.Text(text.getString(), x, y));
        return func_238414_a_(text);
    }
}
