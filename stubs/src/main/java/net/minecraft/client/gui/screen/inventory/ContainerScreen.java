// Stand-in for Minecraft's ContainerScreen (not the real thing): a centred menu panel with its titles and slot tooltips.
package net.minecraft.client.gui.screen.inventory;

import java.util.Collections;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.gui.IHasContainer;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.Slot;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.fml.client.gui.GuiUtils;

public abstract class ContainerScreen<T extends Container> extends Screen implements IHasContainer<T> {
    protected int field_146999_f = 176; // xSize
    protected int field_147000_g = 166; // ySize
    protected final T field_147002_h;   // container
    protected final ITextComponent playerInventoryTitle = new StringTextComponent("Inventory");
    protected int field_238742_p_ = 8;  // titleX
    protected int titleY = 6;
    protected int playerInventoryTitleX = 8;
    protected int playerInventoryTitleY;
    protected int guiLeft;
    protected int guiTop;

    public ContainerScreen(T container, PlayerInventory inventory, ITextComponent title) {
        super(title);
        this.field_147002_h = container;
        this.playerInventoryTitleY = this.field_147000_g - 94;
    }

    @Override
    protected void func_231160_c_() {
        super.func_231160_c_();
        this.guiLeft = (this.field_230708_k_ - this.field_146999_f) / 2;
        this.guiTop = (this.field_230709_l_ - this.field_147000_g) / 2;
    }

    protected abstract void func_230450_a_(MatrixStack matrices, float partialTicks, int mouseX, int mouseY);

    /**
     * Draws only the background layer and the two titles; Minecraft's ContainerScreen also draws
     * the slots, their items and the carried stack.
     */
    @Override
    public void func_230430_a_(MatrixStack matrices, int mouseX, int mouseY, float partialTicks) {
        func_230450_a_(matrices, partialTicks, mouseX, mouseY);
        super.func_230430_a_(matrices, mouseX, mouseY, partialTicks);
        field_230712_o_.func_243248_b(matrices, field_230704_d_, guiLeft + field_238742_p_, guiTop + titleY, 0x404040);
        field_230712_o_.func_243248_b(matrices, playerInventoryTitle, guiLeft + playerInventoryTitleX,
                guiTop + playerInventoryTitleY, 0x404040);
    }

    /** Draws the name of the stack under the mouse, if any. */
    protected void func_230459_a_(MatrixStack matrices, int mouseX, int mouseY) {
        for (Slot slot : field_147002_h.field_75151_b) {
            int x = guiLeft + slot.field_75223_e, y = guiTop + slot.field_75221_f;
            if (mouseX >= x && mouseX < x + 16 && mouseY >= y && mouseY < y + 16 && slot.func_75216_d()) {
                GuiUtils.drawHoveringText(matrices, Collections.singletonList(slot.func_75211_c().func_200301_q()),
                        mouseX, mouseY, field_230708_k_, field_230709_l_, -1, 0xF0100010, 0x505000FF, 0x5028007F,
                        field_230712_o_);
                return;
            }
        }
    }

    public int getGuiLeft() {
        return guiLeft;
    }

    public int getGuiTop() {
        return guiTop;
    }
}
