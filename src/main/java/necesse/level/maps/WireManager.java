package necesse.level.maps;

import java.awt.Point;
import java.util.HashMap;

import necesse.engine.network.packet.PacketUpdateWire;

/**
 * The wire byte of each tile in a level. A tile that was never set has no wires.
 */
public class WireManager {
    private final Level level;
    /**
     * Point compares by coordinates, so a new Point for the same tile finds the same entry.
     */
    private final HashMap<Point, Byte> wireData = new HashMap<>();

    public WireManager(Level level) {
        this.level = level;
    }

    public byte getWireData(int tileX, int tileY) {
        // A tile that was never set reads as 0.
        return this.wireData.getOrDefault(new Point(tileX, tileY), (byte)0);
    }

    /**
     * With sendUpdate on a server's level, the tile's new wire byte is sent to every client.
     */
    public void setWireData(int tileX, int tileY, byte data, boolean sendUpdate) {
        // The byte is stored before sending because the packet is built from the level and tile,
        // not from the byte.
        this.wireData.put(new Point(tileX, tileY), data);
        // A client's level has no server, so it never sends.
        if (sendUpdate && this.level.server != null) {
            this.level.server.streamClients().forEach((c) -> c.sendPacket(new PacketUpdateWire(this.level, tileX, tileY)));
        }
    }
}
