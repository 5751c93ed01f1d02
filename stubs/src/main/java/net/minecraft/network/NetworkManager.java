// Stand-in for Minecraft's NetworkManager (not the real thing): one end of a connection, with
// its handler and the other end (null for a player without a client here).
package net.minecraft.network;

import java.util.ArrayList;
import java.util.List;

public class NetworkManager {
    private final INetHandler handler;
    public NetworkManager remote;
    public final List<Object> sent = new ArrayList<>();

    public NetworkManager(INetHandler handler) {
        this.handler = handler;
    }

    public INetHandler func_150729_e() {
        return handler;
    }
}
