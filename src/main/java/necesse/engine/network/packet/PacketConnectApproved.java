package necesse.engine.network.packet;

import necesse.engine.network.NetworkPacket;
import necesse.engine.network.Packet;
import necesse.engine.network.PacketReader;
import necesse.engine.network.PacketWriter;
import necesse.engine.network.client.Client;

/**
 * The server's answer to a new connection: the slot that the client got.
 */
public class PacketConnectApproved extends Packet {
    public final int slot;

    public PacketConnectApproved(byte[] data) {
        super(data);
        PacketReader reader = new PacketReader(this);
        this.slot = reader.getNextByteUnsigned();
    }

    public PacketConnectApproved(int slot) {
        this.slot = slot;
        PacketWriter writer = new PacketWriter(this);
        writer.putNextByteUnsigned(slot);
    }

    @Override
    public void processClient(NetworkPacket packet, Client client) {
        client.onConnected(this.slot);
    }
}
