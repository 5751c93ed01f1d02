// Stand-in for Minecraft's DataSerializers (not the real thing).
package net.minecraft.network.datasync;

import java.util.Optional;
import java.util.UUID;

public class DataSerializers {
    /**
     * These serializers hold no code, whereas Minecraft's write and read the synced values over
     * the network.
     */
    public static final IDataSerializer<Byte> field_187191_a = new IDataSerializer<>();
    public static final IDataSerializer<Integer> field_187192_b = new IDataSerializer<>();
    public static final IDataSerializer<Optional<UUID>> field_187203_m = new IDataSerializer<>();
}
