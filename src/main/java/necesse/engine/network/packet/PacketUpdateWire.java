/*
 * Sends one tile's wire state from server to client. The writing constructor reads the tile's
 * current wire byte from the level's wire manager, and a client stores it in its own level.
 */
package necesse.engine.network.packet;

import necesse.engine.network.NetworkPacket;
import necesse.engine.network.Packet;
import necesse.engine.network.PacketReader;
import necesse.engine.network.PacketWriter;
import necesse.engine.network.client.Client;
import necesse.level.maps.Level;

public class PacketUpdateWire extends Packet {
    public final int tileX;
    public final int tileY;
    public final byte wireData;

    public PacketUpdateWire(byte[] data) {
        super(data);
        PacketReader reader = new PacketReader(this);
        // Coordinates travel as unsigned shorts, so they range 0 to 65535.
        this.tileX = reader.getNextShortUnsigned();
        this.tileY = reader.getNextShortUnsigned();
        this.wireData = reader.getNextByte();
    }

    public PacketUpdateWire(Level level, int tileX, int tileY) {
        this.tileX = tileX;
        this.tileY = tileY;
        // The wire byte is captured at construction; later changes need a new packet.
        this.wireData = level.wireManager.getWireData(tileX, tileY);
        PacketWriter writer = new PacketWriter(this);
        writer.putNextShortUnsigned(tileX);
        writer.putNextShortUnsigned(tileY);
        writer.putNextByte(this.wireData);
    }

    @Override
    public void processClient(NetworkPacket packet, Client client) {
        // Dropped when the client has no level loaded.
        if (client.getLevel() != null) {
            client.getLevel().wireManager.setWireData(this.tileX, this.tileY, this.wireData, true);
        }

    }
}
