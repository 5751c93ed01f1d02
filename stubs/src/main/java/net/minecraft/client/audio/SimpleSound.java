// Stand-in for Minecraft's SimpleSound (not the real thing): a sound played once.
package net.minecraft.client.audio;

import net.minecraft.util.SoundEvent;

public class SimpleSound extends LocatableSound {
    public SimpleSound(SoundEvent sound, float volume, float pitch, double x, double y, double z) {
        super(sound);
        this.field_147662_b = volume;
        this.field_147663_c = pitch;
        this.field_147660_d = x;
        this.field_147661_e = y;
        this.field_147658_f = z;
    }
}
