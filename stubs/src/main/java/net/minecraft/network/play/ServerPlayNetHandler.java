// Stand-in for Minecraft's ServerPlayNetHandler (not the real thing): a player's connection on
// the server.
package net.minecraft.network.play;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.INetHandler;
import net.minecraft.network.NetworkManager;

public class ServerPlayNetHandler implements INetHandler {
    public final ServerPlayerEntity field_147369_b;
    private final NetworkManager manager = new NetworkManager(this);

    public ServerPlayNetHandler(ServerPlayerEntity player) {
        this.field_147369_b = player;
    }

    public NetworkManager func_147298_b() {
        return manager;
    }
}
