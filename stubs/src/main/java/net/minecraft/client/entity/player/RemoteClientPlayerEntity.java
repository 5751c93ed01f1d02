// Stand-in for Minecraft's RemoteClientPlayerEntity (not the real thing): another player as the
// local client sees it.
package net.minecraft.client.entity.player;

import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.player.PlayerEntity;

public class RemoteClientPlayerEntity extends PlayerEntity {
    public RemoteClientPlayerEntity(ClientWorld world) {
        super(world);
    }
}
