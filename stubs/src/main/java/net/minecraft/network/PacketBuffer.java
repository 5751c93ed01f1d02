// Stand-in for Minecraft's PacketBuffer (not the real thing): the calls the mod's packets make,
// on a netty ByteBuf.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public class PacketBuffer {
    private final ByteBuf buf;

    public PacketBuffer(ByteBuf buf) {
        this.buf = buf;
    }

    public boolean readBoolean() {
        return buf.readBoolean();
    }

    public int readInt() {
        return buf.readInt();
    }

    public void writeBoolean(boolean value) {
        buf.writeBoolean(value);
    }

    public void writeInt(int value) {
        buf.writeInt(value);
    }

    public void writeByte(int value) {
        buf.writeByte(value);
    }

    public int readUnsignedByte() {
        return buf.readUnsignedByte();
    }
}
