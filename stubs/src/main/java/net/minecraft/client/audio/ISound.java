// Stand-in for Minecraft's ISound (not the real thing).
package net.minecraft.client.audio;

public interface ISound {
    boolean func_147657_c();

    boolean func_217861_m();

    default boolean func_211503_n() {
        return false;
    }

    default boolean func_230510_t_() {
        return true;
    }
}
