/*
 * Builds a packet's payload by appending each value's bytes after what the packet already holds.
 * After every put it copies the whole result back into the packet, so the packet is complete after
 * each call. PacketReader takes the values back in the same order.
 */
package necesse.engine.network;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Appends values to a packet's bytes. Every value is written big-endian.
 */
public class PacketWriter {
    private final Packet packet;
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    public PacketWriter(Packet packet) {
        this.packet = packet;
        // Starts from the existing data, so a second writer on the same packet appends to it
        // instead of overwriting it.
        this.bytes.writeBytes(packet.data);
    }

    private PacketWriter put(ByteBuffer buffer) {
        this.bytes.writeBytes(buffer.array());
        this.packet.data = this.bytes.toByteArray();
        return this;
    }

    public PacketWriter putNextInt(int value) {
        return this.put(ByteBuffer.allocate(4).putInt(value));
    }

    public PacketWriter putNextLong(long value) {
        return this.put(ByteBuffer.allocate(8).putLong(value));
    }

    public PacketWriter putNextBoolean(boolean value) {
        return this.putNextByte((byte)(value ? 1 : 0));
    }

    public PacketWriter putNextByte(byte value) {
        return this.put(ByteBuffer.allocate(1).put(value));
    }

    public PacketWriter putNextByteUnsigned(int value) {
        // Only the low 8 bits are kept: 300 is written as 44 and read back by getNextByteUnsigned
        // as 44.
        return this.putNextByte((byte)value);
    }

    public PacketWriter putNextShortUnsigned(int value) {
        return this.put(ByteBuffer.allocate(2).putShort((short)value));
    }

    public PacketWriter putNextBytes(byte[] value) {
        this.putNextInt(value.length);
        return this.put(ByteBuffer.wrap(value));
    }

    public PacketWriter putNextString(String value) {
        return this.putNextBytes(value.getBytes(StandardCharsets.UTF_8));
    }

    public PacketWriter putNextContentPacket(Packet content) {
        return this.putNextBytes(content.getPacketData());
    }
}
