// Stand-in for Minecraft's SoundHandler (not the real thing): no audio; it keeps every sound
// started (played) and those still going (playing), and ticks the tickable ones.
package net.minecraft.client.audio;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SoundHandler {
    public final List<ISound> played = new ArrayList<>();
    public final List<ISound> playing = new ArrayList<>();
    private final Map<ISound, Integer> delayed = new LinkedHashMap<>();
    private final List<ITickableSound> nextTick = new ArrayList<>();

    public void func_147682_a(ISound sound) {
        if (sound.func_230510_t_() && !playing.contains(sound)) {
            played.add(sound);
            playing.add(sound);
        }
    }

    public void func_147681_a(ISound sound, int delay) {
        delayed.put(sound, delay);
    }

    public void func_229364_a_(ITickableSound sound) {
        nextTick.add(sound);
    }

    public void func_147683_b(ISound sound) {
        playing.remove(sound);
        delayed.remove(sound);
        nextTick.remove(sound);
    }

    /** One client tick: tickable sounds tick, finished and one-shot sounds end, queued ones start. */
    public void func_215289_a() {
        for (ISound sound : new ArrayList<>(playing)) {
            if (sound instanceof ITickableSound) {
                ((ITickableSound) sound).func_73660_a();
                if (((ITickableSound) sound).func_147667_k() && !sound.func_147657_c()) {
                    playing.remove(sound);
                }
            } else if (!sound.func_147657_c()) {
                playing.remove(sound);
            }
        }
        for (ITickableSound sound : new ArrayList<>(nextTick)) {
            nextTick.remove(sound);
            func_147682_a(sound);
        }
        for (Map.Entry<ISound, Integer> entry : new ArrayList<>(delayed.entrySet())) {
            if (entry.getValue() <= 0) {
                delayed.remove(entry.getKey());
                func_147682_a(entry.getKey());
            } else {
                entry.setValue(entry.getValue() - 1);
            }
        }
    }
}
