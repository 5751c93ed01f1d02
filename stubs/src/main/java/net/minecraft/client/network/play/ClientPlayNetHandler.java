// Stand-in for Minecraft's ClientPlayNetHandler (not the real thing): the client's connection.
package net.minecraft.client.network.play;

import net.minecraft.network.INetHandler;
import net.minecraft.network.NetworkManager;

public class ClientPlayNetHandler implements INetHandler {
    private final NetworkManager manager = new NetworkManager(this);

    public NetworkManager func_147298_b() {
        return manager;
    }
}
