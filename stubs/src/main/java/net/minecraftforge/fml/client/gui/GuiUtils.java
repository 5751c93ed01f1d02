// Stand-in for Forge's GuiUtils (not the real thing): a tooltip is one frame text per line, 12 px apart from the mouse.
package net.minecraftforge.fml.client.gui;

import java.util.List;

import com.mojang.blaze3d.matrix.MatrixStack;

import host.Frame;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.util.text.ITextProperties;

public class GuiUtils {
    public static void drawHoveringText(MatrixStack matrices, List<? extends ITextProperties> textLines, int mouseX,
            int mouseY, int screenWidth, int screenHeight, int maxTextWidth, int backgroundColor, int borderColorStart,
            int borderColorEnd, FontRenderer font) {
        for (int i = 0; i < textLines.size(); i++) {
            Frame.current.texts.add(new Frame.Text(textLines.get(i).getString(), mouseX, mouseY + 12 * i));
        }
    }
}
