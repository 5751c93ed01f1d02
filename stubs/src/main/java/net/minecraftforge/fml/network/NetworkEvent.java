// Stand-in for Forge's NetworkEvent (not the real thing): the context a message is handled in.
package net.minecraftforge.fml.network;

import net.minecraft.network.NetworkManager;

public class NetworkEvent {
    public static class Context {
        private final NetworkManager manager;

        public Context(NetworkManager manager) {
            this.manager = manager;
        }

        public NetworkManager getNetworkManager() {
            return manager;
        }

        /** The host runs on one thread, so the work runs now. */
        public void enqueueWork(Runnable work) {
            work.run();
        }

        public void setPacketHandled(boolean handled) {
        }
    }
}
