/*
 * Draws the armor's GUI from textures/gui/magui.png and overlays state read through the
 * MagitekArmorContainerMenu getters: an energy bar, a magicite indicator and beam addon icons. The
 * class is typed for any Container, yet the background method casts the handler to
 * MagitekArmorContainerMenu. It therefore depends on being opened with that menu.
 */
package brarevan.mtmechs.screen;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;

@SuppressWarnings("deprecation")
public class MagitekArmorScreen extends ContainerScreen<Container> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("mtmechs", 
                                                                        "textures/gui/magui.png");


    public MagitekArmorScreen(Container handler, PlayerInventory inventory,
                              ITextComponent title) {
        super(handler, inventory, title);
    }
    
    // Drawing
    protected void func_230450_a_(MatrixStack matrices, float delta, int mouseX, int mouseY) {
    	RenderSystem.color4f(1.0F, 1.0F, 1.0F, 1.0F);
    	this.field_230706_i_.func_110434_K().func_110577_a(MagitekArmorScreen.TEXTURE);
    	// The panel is centred: with field_230708_k_ 427 and field_146999_f 176, x = (427 - 176) /
    	// 2 = 125, since integer division drops the half.
    	int x = (this.field_230708_k_ - this.field_146999_f) / 2;
    	int y = (this.field_230709_l_ - this.field_147000_g) / 2;
        // Draw inventory window
        this.func_238474_b_(matrices, x, y, 0, 0, this.field_146999_f, this.field_147000_g);
        
    	MagitekArmorContainerMenu mahandler = (MagitekArmorContainerMenu) this.field_147002_h;
        
        // Draw energy gauge
        int barY = mahandler.getSyncedEnergyStored();
        // The bar grows upward from y + 38. An energy value of 10 draws a 10-pixel strip starting
        // at y + 28, taken from texture column 192 and row 23; a value of 0 draws nothing.
        this.func_238474_b_(matrices, x + 27, y + 38 - barY, 192, 23, 10, barY);
        
        // Draw magicite status
        if (mahandler.getSyncedMagiciteSlotted() == 1)
            this.func_238474_b_(matrices,  x + 111, y + 21, 177, 0, 22, 22);
        
        // Draw beam addon
        if (mahandler.getSyncedAddonSlotted() > 0) {
            this.func_238474_b_(matrices,  x + 137, y + 28, 177, 38, 14, 14);
            this.func_238474_b_(matrices,  x + 136, y + 46, 200, 0, 16, 16);
        }

    }

    @Override
    public void func_230430_a_(MatrixStack matrices, int mouseX, int mouseY, float delta) {
        this.func_230446_a_(matrices);
        super.func_230430_a_(matrices, mouseX, mouseY, delta);
        this.func_230459_a_(matrices, mouseX, mouseY);
    }
    
    @Override
    protected void func_231160_c_() {
        super.func_231160_c_();
        // The title is centred: a panel 176 wide and a title 60 wide give an offset of (176 - 60)
        // / 2 = 58.
        this.field_238742_p_ = (this.field_146999_f - this.field_230712_o_.func_238414_a_(this.field_230704_d_)) / 2;
    }
}
