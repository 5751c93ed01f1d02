/*
 * Client-side sound pinned to a MagitekArmorEntity. Each tick of func_73660_a either hands it to
 * func_147683_b on the saved SoundHandler once func_147667_k is true, or moves it onto the entity
 * and rewrites field_147662_b. Unlike the beam, drill and grind sounds, it sets field_147659_g to
 * false and returns false from func_211503_n and func_147657_c.
 */
package brarevan.mtmechs.sound;

import brarevan.mtmechs.entity.MagitekArmorEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.audio.TickableSound;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class MAFirstStepSoundInstance extends TickableSound {

	/**
	 * Read by moveSound and on every tick, so it must be non-null before the first tick.
	 */
	public MagitekArmorEntity parent_entity;
	public float distance = 0;
	public SoundHandler soundManager;
	
	public MAFirstStepSoundInstance(MagitekArmorEntity maentity, SoundEvent sound, SoundCategory category, float volume, float pitch, double x, double y,
			double z) {
		super(sound, category);
		this.parent_entity = maentity;
		
		this.field_147659_g = false;
		this.field_147665_h = 0;
		this.field_147662_b = volume;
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
        return false;
    }
	
	/**
	 * Makes the same three writes as the live branch of func_73660_a, so the sound can be placed
	 * on the entity between ticks.
	 */
	public void moveSound() {	
		this.field_147660_d = (float) this.parent_entity.func_226277_ct_();
		this.field_147661_e = (float) this.parent_entity.func_226278_cu_();
		this.field_147658_f = (float) this.parent_entity.func_226281_cx_();
	}

	@Override
	public void func_73660_a() {
		if (this.func_147667_k()) {
			this.soundManager.func_147683_b(this);
		} else {
			this.field_147660_d = (float) this.parent_entity.func_226277_ct_();
			this.field_147661_e = (float) this.parent_entity.func_226278_cu_();
			this.field_147658_f = (float) this.parent_entity.func_226281_cx_();
			this.distance = MathHelper.func_76131_a(this.distance + 0.0025F, 0.0F, 1.0F);
			// Every argument is a constant, so each tick writes the same value, and the
			// constructor's volume lasts only until the first tick.
			this.field_147662_b = MathHelper.func_219799_g(MathHelper.func_76131_a(1.0F, 0.0F, 0.5F), 0.0F, 0.7F);
		}
	}
	
	@Override
    public boolean func_147657_c() {
        return false;
    }
	
    @Override
    public boolean func_217861_m() {
        return false;
    }
}
