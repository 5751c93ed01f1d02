package brarevan.mtmechs.client;

import net.minecraft.client.settings.KeyBinding;

/**
 * Allows other classes to access the key-binding easily
 */
public class KeyBindings {

    /**
     * Null until onClientSetup assigns it; never set without a client.
     */
    public static KeyBinding PRIMARY;
}
