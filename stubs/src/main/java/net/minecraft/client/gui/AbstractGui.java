// Stand-in for Minecraft's AbstractGui (not the real thing): blit records a part of the bound texture in the frame.
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;

import host.Frame;
import net.minecraft.client.Minecraft;

public abstract class AbstractGui {
    public void func_238474_b_(MatrixStack matrices, int x, int y, int u, int v, int width, int height) {
        Frame.current.blits.add(new Frame.Blit(Minecraft.func_71410_x().func_110434_K().getBoundTexture(),
                x, y, u, v, width, height));
    }
}
