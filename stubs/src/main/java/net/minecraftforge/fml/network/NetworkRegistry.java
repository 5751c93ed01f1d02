// Stand-in for Forge's NetworkRegistry (not the real thing): the mod's named channels.
package net.minecraftforge.fml.network;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.simple.SimpleChannel;

public class NetworkRegistry {
    public static final Map<ResourceLocation, SimpleChannel> CHANNELS = new LinkedHashMap<>();

    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> clientAccepted, Predicate<String> serverAccepted) {
        SimpleChannel channel = new SimpleChannel(version.get(), clientAccepted, serverAccepted);
        // A repeated name silently replaces the earlier channel here, whereas Forge refuses to
        // register a channel name twice.
        CHANNELS.put(name, channel);
        return channel;
    }
}
