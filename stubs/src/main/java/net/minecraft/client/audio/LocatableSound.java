// Stand-in for Minecraft's LocatableSound (not the real thing): a sound event at a place.
package net.minecraft.client.audio;

import net.minecraft.util.SoundEvent;

public abstract class LocatableSound implements ISound {
    public final SoundEvent field_184367_a;
    protected float field_147662_b = 1.0F;
    protected float field_147663_c = 1.0F;
    protected double field_147660_d;
    protected double field_147661_e;
    protected double field_147658_f;
    protected boolean field_147659_g;
    protected int field_147665_h;

    /**
     * Takes no sound category; Minecraft's LocatableSound takes one in its constructor and keeps
     * it.
     */
    protected LocatableSound(SoundEvent sound) {
        this.field_184367_a = sound;
    }

    public float func_147653_e() {
        return field_147662_b;
    }

    public double func_147651_i() {
        return field_147658_f;
    }

    public boolean func_147657_c() {
        return field_147659_g;
    }

    public boolean func_217861_m() {
        return false;
    }
}
