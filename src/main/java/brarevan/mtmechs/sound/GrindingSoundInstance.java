/*
 * Client-side sound attached to a TunnelArmorEntity, with the same tick logic as
 * DrillingSoundInstance. func_73660_a scales defaultVolume by the horizontal distance to the
 * parent's remote rider. It then either passes the sound to func_147683_b when finished is set, or
 * to func_229364_a_ when func_147667_k is true, or else moves it onto the parent's current
 * position.
 */
package brarevan.mtmechs.sound;

import brarevan.mtmechs.entity.TunnelArmorEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.audio.TickableSound;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.entity.player.RemoteClientPlayerEntity;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class GrindingSoundInstance extends TickableSound {

	public TunnelArmorEntity parent_entity;
	public float distance = 0;
	public SoundHandler soundManager;
	/**
	 * Public and false by default; func_73660_a checks it before func_147667_k, so once set it
	 * decides the branch on every later tick.
	 */
	public boolean finished = false;
	/**
	 * Stays at the constructor's volume; each attenuation starts from it, so distances do not
	 * compound from tick to tick.
	 */
	public float defaultVolume;
	
	public GrindingSoundInstance(TunnelArmorEntity taentity, SoundEvent sound, SoundCategory category, float volume, float pitch, double x, double y,
			double z) {
		super(sound, category);
		this.parent_entity = taentity;
		
		this.field_147659_g = true;
		this.field_147665_h = 0;
		this.field_147662_b = volume;
		this.defaultVolume = volume;
		this.field_147663_c = pitch;
		this.field_147660_d = x;
		this.field_147661_e = y;
		this.field_147658_f = z;
		this.soundManager = Minecraft.func_71410_x().func_147118_V();
	}
	
	@Override
	public boolean func_230510_t_() {
		return !this.func_147667_k();
	}
    
    @Override
    public boolean func_211503_n() {
        return true;
    }
	
	public void moveSound() {	
		this.field_147660_d = (float) this.parent_entity.func_226277_ct_();
		this.field_147661_e = (float) this.parent_entity.func_226278_cu_();
		this.field_147658_f = (float) this.parent_entity.func_226281_cx_();
	}

	@Override
	public void func_73660_a() {
		
		// attenuate by the horizontal distance to a remote rider
		if(this.parent_entity.func_184179_bs() instanceof RemoteClientPlayerEntity) {
			ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;
			RemoteClientPlayerEntity otherplayer = (RemoteClientPlayerEntity)this.parent_entity.func_184179_bs();

			// This local hides the distance field, and height is ignored. At dx 6, dz 8 it is 10,
			// so volume is defaultVolume / 11.
			double distance = Math.sqrt(Math.pow(player.func_226277_ct_()-otherplayer.func_226277_ct_(), 2d) + Math.pow(player.func_226281_cx_()-otherplayer.func_226281_cx_(), 2d));
			
			double volDistance = 1+distance;
			// Only runs for a remote rider; for any other rider, or none, field_147662_b keeps the
			// constructor's volume or the last attenuated value.
			this.field_147662_b = (float) (this.defaultVolume/volDistance);
		}
		if (this.finished) {
			this.soundManager.func_147683_b(this);
		} else if (this.func_147667_k()) {
			this.soundManager.func_229364_a_(this);
		} else {
			this.field_147660_d = (float) this.parent_entity.func_226277_ct_();
			this.field_147661_e = (float) this.parent_entity.func_226278_cu_();
			this.field_147658_f = (float) this.parent_entity.func_226281_cx_();
			// Rises by 0.0025 each tick between bounds 0 and 1 given to func_76131_a: 200 ticks
			// from 0 give 0.5.
			this.distance = MathHelper.func_76131_a(this.distance + 0.0025F, 0.0F, 1.0F);
		}
	}
	
	@Override
    public boolean func_147657_c() {
        return true;
    }
	
    @Override
    public boolean func_217861_m() {
        return false;
    }
}
