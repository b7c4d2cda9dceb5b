/*
 * A client names a slot it has no data for, and the server replies through its network with a
 * PacketPlayerAppearance for that slot, addressed to the client that asked.
 */
package necesse.engine.network.packet;

import necesse.engine.network.NetworkPacket;
import necesse.engine.network.Packet;
import necesse.engine.network.PacketReader;
import necesse.engine.network.PacketWriter;
import necesse.engine.network.server.Server;
import necesse.engine.network.server.ServerClient;

/**
 * A client asks for the data of a player it doesn't know.
 */
public class PacketRequestPlayerData extends Packet {
    public final int slot;

    public PacketRequestPlayerData(byte[] data) {
        super(data);
        PacketReader reader = new PacketReader(this);
        // Read as one unsigned byte, matching the writer, so slots range from 0 to 255.
        this.slot = reader.getNextByteUnsigned();
    }

    public PacketRequestPlayerData(int slot) {
        this.slot = slot;
        PacketWriter writer = new PacketWriter(this);
        writer.putNextByteUnsigned(slot);
    }

    @Override
    public void processServer(NetworkPacket packet, Server server, ServerClient client) {
        ServerClient target = server.getClient(this.slot);
        // An empty or out-of-range slot makes getClient return null, and the request is then
        // dropped with no answer.
        if (target != null) {
            server.network.sendPacket(new PacketPlayerAppearance(target.slot, target.playerMob), client);
        }
    }
}
