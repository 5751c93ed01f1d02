// Stand-in for Minecraft's ClientPlayerEntity (not the real thing): the local player; sounds it
// plays are heard at once.
package net.minecraft.client.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.SimpleSound;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.SoundEvent;

public class ClientPlayerEntity extends PlayerEntity {
    public ClientPlayerEntity(ClientWorld world) {
        super(world);
    }

    @Override
    public boolean func_175144_cb() {
        return true;
    }

    @Override
    public void func_184185_a(SoundEvent sound, float volume, float pitch) {
        Minecraft.func_71410_x().func_147118_V().func_147682_a(new SimpleSound(sound, volume, pitch, func_226277_ct_(), func_226278_cu_(), func_226281_cx_()));
    }
}
