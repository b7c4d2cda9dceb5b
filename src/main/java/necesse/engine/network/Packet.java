package necesse.engine.network;

import necesse.engine.network.client.Client;
import necesse.engine.network.server.Server;
import necesse.engine.network.server.ServerClient;

/**
 * A packet is its bytes. A subclass writes them with a PacketWriter and reads them back in its
 * (byte[] data) constructor, which is how the receiving side rebuilds it.
 */
public class Packet {
    /**
     * Package-private so that PacketWriter can replace it as values are appended.
     */
    byte[] data;

    public Packet() {
        this.data = new byte[0];
    }

    public Packet(byte[] data) {
        this.data = data;
    }

    public byte[] getPacketData() {
        return this.data;
    }

    /**
     * Does nothing by default, so a packet overrides only the side that handles it.
     */
    public void processServer(NetworkPacket packet, Server server, ServerClient client) {
    }

    public void processClient(NetworkPacket packet, Client client) {
    }
}
