/*
 * Sends one incursion entry, tagged with the unique ID of the tablet it belongs to, as a container
 * event. The packet holds the int ID followed by the entry's own encoding.
 */
package necesse.inventory.container.object.fallenAltar;

import necesse.engine.network.PacketReader;
import necesse.engine.network.PacketWriter;
import necesse.inventory.container.events.ContainerEvent;

public class SingleIncursionUpdateEvent extends ContainerEvent {
    public final int tabletUniqueID;
    public final ContainerIncursionData incursion;

    public SingleIncursionUpdateEvent(int tabletUniqueID, ContainerIncursionData incursion) {
        this.tabletUniqueID = tabletUniqueID;
        this.incursion = incursion;
    }

    /**
     * Mirrors write: the int is read first so ContainerIncursionData starts at its own data.
     */
    public SingleIncursionUpdateEvent(PacketReader reader) {
        super(reader);
        this.tabletUniqueID = reader.getNextInt();
        this.incursion = new ContainerIncursionData(reader);
    }

    @Override
    public void write(PacketWriter writer) {
        writer.putNextInt(this.tabletUniqueID);
        this.incursion.writePacket(writer);
    }
}
