// Stand-in for Forge's RegistryEvent (not the real thing): posted once per registry at load.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.registries.IForgeRegistry;

public class RegistryEvent extends Event {
    public static class Register extends RegistryEvent {
        public final IForgeRegistry<?> registry;

        public Register(IForgeRegistry<?> registry) {
            this.registry = registry;
        }
    }
}
