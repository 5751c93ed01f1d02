/*
 * Client-side sound bound to a living entity. Each tick of func_73660_a raises baseVolume and the
 * pitch in field_147663_c until baseVolume reaches 1. It then applies that level to
 * field_147662_b, divided by a distance term when the parent's rider is a remote player. Once
 * func_147667_k is true, each tick hands the sound to func_147683_b on the SoundHandler saved at
 * construction instead of moving it to the parent's position.
 */
package brarevan.mtmechs.sound;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.audio.TickableSound;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.entity.player.RemoteClientPlayerEntity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class BeamHeldSoundInstance extends TickableSound {

	/**
	 * Cast from Object in the constructor, so an argument that is not a LivingEntity throws
	 * ClassCastException there; every tick reads it, so it must not be null.
	 */
	public LivingEntity parent_entity;
	public float distance = 0;
	public SoundHandler soundManager;
	/**
	 * Unattenuated level: it starts at the constructor's volume, ramps to 1, then is divided by
	 * the rider distance to give field_147662_b.
	 */
	public float baseVolume;
	
	public BeamHeldSoundInstance(Object entity, SoundEvent sound, SoundCategory category, float volume, float pitch, double x, double y,
			double z) {
		super(sound, category);
		this.parent_entity = (LivingEntity) entity;
		
		this.field_147659_g = true;
		this.field_147665_h = 0;
		this.field_147662_b = volume;
		this.baseVolume = volume;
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
		
		// ramp volume and pitch up until full volume is reached
		if(this.baseVolume < 1d) {
			// From 0.5, about ten ticks of +0.05 reach 1 while pitch climbs by about 1.0 and is
			// never reset; a volume above 1 is set straight to 1 on the first tick.
			this.baseVolume += 0.05f;
			this.field_147663_c += 0.1f;
		}
		else {
			this.baseVolume = 1f;
		}
		
		// attenuate by the distance to a remote rider
		if(this.parent_entity.func_184179_bs() instanceof RemoteClientPlayerEntity) {
			ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;
			RemoteClientPlayerEntity otherplayer = (RemoteClientPlayerEntity)this.parent_entity.func_184179_bs();

			double distX = Math.abs(player.func_226277_ct_() - otherplayer.func_226277_ct_());
			double distY = Math.abs(player.func_226278_cu_() - otherplayer.func_226278_cu_());
			double distZ = Math.abs(player.func_226281_cx_() - otherplayer.func_226281_cx_());

			// X and Y count in full and Z counts a third: offsets 4, 2 and 6 give 8, which is
			// halved to 4, so volume becomes baseVolume / 5.
			double dist = distX + distY + (distZ/3);
			
			if(dist > 0) {
				dist = dist/2;
			}
			
			double volDistance = 1+dist;
			this.field_147662_b = (float) (this.baseVolume/volDistance);
		} 
		else {
			this.field_147662_b = this.baseVolume;
		}
		
		if (this.func_147667_k()) {
			this.soundManager.func_147683_b(this);
		} else {
			this.field_147660_d = (float) this.parent_entity.func_226277_ct_();
			this.field_147661_e = (float) this.parent_entity.func_226278_cu_();
			this.field_147658_f = (float) this.parent_entity.func_226281_cx_();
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
