/*
 * Draws the proto armor GUI from the pagui texture and overlays indicators driven by
 * ProtoArmorContainerMenu's synced values: an energy bar, a magicite frame, a power draw animation
 * and addon lights. func_230450_a_ draws the background and these overlays. func_230430_a_ runs
 * the parent drawing and adds an energy tooltip while the mouse is over the bar. The handler must
 * be a ProtoArmorContainerMenu, since both draw methods cast it without a check.
 */
package brarevan.mtmechs.screen;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.fml.client.gui.GuiUtils;

public class ProtoArmorScreen extends ContainerScreen<Container> {
	
	private static final ResourceLocation TEXTURE = new ResourceLocation("mtmechs", "textures/gui/pagui.png");
	
	public ProtoArmorScreen(Container handler, PlayerInventory inventory, ITextComponent title) {
		super(handler, inventory, title);
		
	}
	
	@Override
	protected void func_230450_a_(MatrixStack matrices, float delta, int mouseX, int mouseY) {
	    // Draw background
	    RenderSystem.color4f(1f, 1f, 1f, 1f); // opaque white color
	    this.field_230706_i_.func_110434_K().func_110577_a(TEXTURE);
	    // Centres the panel: each offset is half of what is left after subtracting the panel size
	    // from the screen size.
	    int x = (this.field_230708_k_ - this.field_146999_f) / 2;
	    int y = (this.field_230709_l_ - this.field_147000_g) / 2;
	    
	    func_238474_b_(matrices, x, y, 0, 0, this.field_146999_f, this.field_147000_g);

        int lineheight = 0;	
        int frameheight = 0;
        int frameoffset = 0;
        
        ProtoArmorContainerMenu pahandler = (ProtoArmorContainerMenu) this.field_147002_h;

      //render light indicating energy slot: empty slot vs magicite slot
	    if(pahandler.infiniteEnergy){
	        if(pahandler.getSyncedMagiciteSlotted() == 1) {
	        	func_238474_b_(matrices, x+35, y+46, 212, 17, 16, 16);	
	        } else {
	        	func_238474_b_(matrices, x+35, y+46, 229, 17, 16, 16);
	        }
	        
	    } else {
	        func_238474_b_(matrices, x+35, y+46, 212, 34, 16, 16);
	    }
	    
        //render energy bar level	    
		lineheight = pahandler.getSyncedEnergyStored() / 731;
		// The scale is 731 energy per pixel, capped at 41 pixels; for example 15000 gives 20 and
		// 30000 gives 41. The bar's bottom stays at y+65 so it grows upward.
		if(lineheight > 41){
			lineheight = 41;
		}
		func_238474_b_(matrices, x+15, y+65-lineheight, 200, 0, 11, lineheight);
		
		//If magicite slotted, render glowing frame and power draw frame
		if(pahandler.getSyncedMagiciteSlotted() == 1) {
			func_238474_b_(matrices, x+122, y+21, 177, 0, 22, 22);
			if(pahandler.getSyncedEnergySlotted() == 1) {
				// Each frame steps 16 pixels down the texture; for example frame 2 gives v = 54 +
				// 32 = 86.
				frameheight = 16 * pahandler.getSyncedPowerDrawFrame();
				frameoffset = 54 + frameheight;
				func_238474_b_(matrices, x+29, y+30, 177, frameoffset, 20, 15);
			}
		}
		
		// Any nonzero addon kind draws the same frame and light, so kinds 1 and 2 look alike here.
		if(pahandler.getSyncedAddonSlotted() > 0) {
			// render frame around addon slot
			func_238474_b_(matrices, x+148, y+27, 177, 38, 14, 14);

			// render light indicating addon slot
			func_238474_b_(matrices, x+147, y+46, 212, 0, 16, 16);
		}
	    		
	}
	
	@Override
    public void func_230430_a_(MatrixStack matrices, int mouseX, int mouseY, float delta) {
        func_230446_a_(matrices);
        super.func_230430_a_(matrices, mouseX, mouseY, delta);        
        func_230459_a_(matrices, mouseX, mouseY);
        
        ProtoArmorContainerMenu pahandler = (ProtoArmorContainerMenu) this.field_147002_h;
		// Treats 30000 as full and truncates the result; for example 15000 gives 50% and 29999
		// gives 99%.
		double energyPercentage = (pahandler.getSyncedEnergyStored() / 30000.0 ) * 100.0;
		String percentage = String.valueOf((int) energyPercentage) + "%";
		String rawenergy = String.valueOf(pahandler.getSyncedEnergyStored());
		
		// Energy tooltip while hovering over the energy bar
        if(mouseX >= this.getGuiLeft() + 12 && mouseX < this.getGuiLeft() + 28 && mouseY >= this.getGuiTop() + 21 && mouseY < this.getGuiTop() + 68) {
        	// The hover box spans guiLeft+12 to +27 across and guiTop+21 to +67 down, around the
        	// bar.
        	List<TranslationTextComponent> text = new ArrayList<>();
        	text.add(new TranslationTextComponent("Energy"));
        	text.add(new TranslationTextComponent(percentage));
        	text.add(new TranslationTextComponent(rawenergy + " FE"));
        	GuiUtils.drawHoveringText(matrices, text, mouseX, mouseY, getMinecraft().func_228018_at_().func_198105_m(), getMinecraft().func_228018_at_().func_198083_n(), -1, 0xF0100010, 0x505000FF, 0x5028007F, this.field_230712_o_);
        }	
    }
	
	@Override
	protected void func_231160_c_() { // init
	    super.func_231160_c_();
	    // Center the title
	    this.field_238742_p_ = (this.field_146999_f - this.field_230712_o_.func_238414_a_(this.field_230704_d_)) / 2;
	}
	
}
