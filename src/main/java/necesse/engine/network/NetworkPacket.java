package necesse.engine.network;

import necesse.engine.registries.PacketRegistry;

/**
 * What travels between server and client: a packet's registered id and its bytes.
 */
public class NetworkPacket {
    public final int type;
    public final byte[] data;

    public NetworkPacket(Packet packet) {
        // The id comes from the packet's class, so every class that is sent must be registered.
        this.type = PacketRegistry.getPacketID(packet.getClass());
        this.data = packet.getPacketData();
    }

    public Packet getTypePacket() {
        // Rebuilds a new packet from the id and bytes on the receiving side.
        return PacketRegistry.createPacket(this.type, this.data);
    }
}
