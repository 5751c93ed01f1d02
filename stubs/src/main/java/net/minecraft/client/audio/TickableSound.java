// Stand-in for Minecraft's TickableSound (not the real thing): a sound updated every tick.
package net.minecraft.client.audio;

import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;

public abstract class TickableSound extends LocatableSound implements ITickableSound {
    private boolean donePlaying;

    protected TickableSound(SoundEvent sound, SoundCategory category) {
        super(sound);
    }

    public boolean func_147667_k() {
        return donePlaying;
    }
}
