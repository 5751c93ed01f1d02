// Stand-in for Forge's SimpleChannel (not the real thing): a message is encoded into a
// PacketBuffer with its id, decoded at the other end of the connection and handed to its
// handler there.
package net.minecraftforge.fml.network.simple;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkDirection;
import net.minecraftforge.fml.network.NetworkEvent;

public class SimpleChannel {
    public final String version;
    private final Predicate<String> clientAccepted;
    private final Predicate<String> serverAccepted;
    private final Map<Class<?>, Message<?>> byClass = new HashMap<>();
    private final Map<Integer, Message<?>> byId = new HashMap<>();

    public SimpleChannel(String version, Predicate<String> clientAccepted, Predicate<String> serverAccepted) {
        this.version = version;
        this.clientAccepted = clientAccepted;
        this.serverAccepted = serverAccepted;
    }

    private static class Message<M> {
        int id;
        BiConsumer<M, PacketBuffer> encoder;
        Function<PacketBuffer, M> decoder;
        BiConsumer<M, Supplier<NetworkEvent.Context>> handler;
    }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, PacketBuffer> encoder, Function<PacketBuffer, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        if (byId.containsKey(id)) {
            throw new IllegalArgumentException("Message id " + id + " registered twice");
        }
        Message<M> message = new Message<>();
        message.id = id;
        message.encoder = encoder;
        message.decoder = decoder;
        message.handler = handler;
        byClass.put(type, message);
        byId.put(id, message);
    }

    /** From the local client to the server, through the local player's connection. */
    public <M> void sendToServer(M message) {
        send(message, Minecraft.func_71410_x().connection, serverAccepted);
    }

    /**
     * The direction is ignored and the client's version predicate is always used, whereas Forge
     * builds the packet for the given direction.
     */
    public <M> void sendTo(M message, NetworkManager manager, NetworkDirection direction) {
        send(message, manager, clientAccepted);
    }

    @SuppressWarnings("unchecked")
    private <M> void send(M message, NetworkManager from, Predicate<String> peerAccepts) {
        Message<M> type = (Message<M>) byClass.get(message.getClass());
        if (type == null) {
            throw new IllegalStateException("Unregistered message " + message.getClass().getName());
        }
        from.sent.add(message);
        // Versions are checked on each send and a mismatch drops the message silently, whereas
        // Forge compares versions once during the connection handshake and refuses the connection.
        if (from.remote == null || !peerAccepts.test(version)) {
            return;
        }
        PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
        buffer.writeByte(type.id);
        type.encoder.accept(message, buffer);
        Message<Object> received = (Message<Object>) byId.get(buffer.readUnsignedByte());
        Object decoded = received.decoder.apply(buffer);
        NetworkEvent.Context context = new NetworkEvent.Context(from.remote);
        // The handler runs at once, within the sender's call, whereas Forge handles it later on
        // the receiving side's network thread.
        received.handler.accept(decoded, () -> context);
    }
}
