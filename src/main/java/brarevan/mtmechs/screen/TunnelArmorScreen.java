/*
 * Draws the tunnel armor GUI from the tagui texture and overlays two energy bars, a magicite frame
 * and flame icons for TunnelArmorContainerMenu. Energy and magicite come from the synced array,
 * while the flames are read straight from the fuel slot fields. func_230430_a_ only wraps the
 * parent drawing between func_230446_a_ and func_230459_a_. The handler must be a
 * TunnelArmorContainerMenu, because the background method casts it without a check.
 */
package brarevan.mtmechs.screen;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;

public class TunnelArmorScreen extends ContainerScreen<Container> {

private static final ResourceLocation TEXTURE = new ResourceLocation("mtmechs", "textures/gui/tagui.png");
	
	public TunnelArmorScreen(Container handler, PlayerInventory inventory, ITextComponent title) {
		super(handler, inventory, title);
	}
	
	protected void func_230450_a_(MatrixStack matrices, float delta, int mouseX, int mouseY) {
	    // Draw background
	    RenderSystem.color4f(1f, 1f, 1f, 1f); // opaque white color
	    this.field_230706_i_.func_110434_K().func_110577_a(TEXTURE);
	    int x = (this.field_230708_k_ - this.field_146999_f) / 2;
	    int y = (this.field_230709_l_ - this.field_147000_g) / 2;

        int lineheight = 0;	
        
        TunnelArmorContainerMenu tahandler = (TunnelArmorContainerMenu) this.field_147002_h;

	    func_238474_b_(matrices, x, y, 0, 0, this.field_146999_f, this.field_147000_g);
	    
	    //render energy bar level	    
		lineheight = tahandler.getSyncedEnergyStored();
		// The raw synced value is used as the pixel height, with no scaling or cap; for example 10
		// draws both bars from y+28 down to y+38. Nothing is drawn at 0 or below.
		if(lineheight > 0) {
			func_238474_b_(matrices, x+24, y+38-lineheight, 208, 23, 10, lineheight);
			func_238474_b_(matrices, x+46, y+38-lineheight, 208, 23, 10, lineheight);
			// This 4x12 region is drawn only while the energy is above zero.
			func_238474_b_(matrices, x+38, y+27, 190, 24, 4, 12);
		}
		
		// If magicite slotted, render glowing frame
		if(tahandler.getSyncedMagiciteSlotted() == 1) {
			func_238474_b_(matrices, x+132, y+23, 177, 0, 22, 22);
		}	 
		
		// IF fuel slotted, render stable flame animation
        if(tahandler.fuelSlot1.func_75216_d()) {
        	func_238474_b_(matrices, x+21, y+46, 200, 0, 16, 16);
        }
        
        if(tahandler.fuelSlot2.func_75216_d()) {
        	func_238474_b_(matrices, x+43, y+46, 200, 0, 16, 16);
        }	    
	}
	
	@Override
    public void func_230430_a_(MatrixStack matrices, int mouseX, int mouseY, float delta) {
        func_230446_a_(matrices);
        super.func_230430_a_(matrices, mouseX, mouseY, delta);

        func_230459_a_(matrices, mouseX, mouseY);
    }
	
	@Override
	protected void func_231160_c_() { // init
	    super.func_231160_c_();
	    // Center the title
	    this.field_238742_p_ = (this.field_146999_f - this.field_230712_o_.func_238414_a_(this.field_230704_d_)) / 2;
	}
	
	
}
