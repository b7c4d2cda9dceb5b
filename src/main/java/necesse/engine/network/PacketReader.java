/*
 * Reads a packet's bytes back through one ByteBuffer whose position advances with each call, so
 * the calls must match the PacketWriter's puts one to one and in the same order. Both sides use
 * big-endian, and reading past the end throws from ByteBuffer.
 */
package necesse.engine.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Reads a packet's values in the order that its PacketWriter wrote them.
 */
public class PacketReader {
    private final ByteBuffer buffer;

    public PacketReader(Packet packet) {
        this.buffer = ByteBuffer.wrap(packet.getPacketData());
    }

    public int getNextInt() {
        return this.buffer.getInt();
    }

    public long getNextLong() {
        return this.buffer.getLong();
    }

    public boolean getNextBoolean() {
        return this.buffer.get() != 0;
    }

    public byte getNextByte() {
        return this.buffer.get();
    }

    public int getNextByteUnsigned() {
        return Byte.toUnsignedInt(this.buffer.get());
    }

    public int getNextShortUnsigned() {
        return Short.toUnsignedInt(this.buffer.getShort());
    }

    /**
     * Reads the int length prefix that putNextBytes wrote, then exactly that many bytes; strings
     * and content packets share this layout.
     */
    public byte[] getNextBytes() {
        byte[] bytes = new byte[this.getNextInt()];
        this.buffer.get(bytes);
        return bytes;
    }

    public String getNextString() {
        return new String(this.getNextBytes(), StandardCharsets.UTF_8);
    }

    public Packet getNextContentPacket() {
        return new Packet(this.getNextBytes());
    }
}
