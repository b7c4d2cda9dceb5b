/*
 * Carries one open incursion's state as a container event: the tablet ID, the incursion data and
 * whether it can be completed. It is built either from an OpenIncursion or from a packet.
 */
package necesse.inventory.container.object.fallenAltar;

import necesse.engine.network.PacketReader;
import necesse.engine.network.PacketWriter;
import necesse.engine.world.worldData.incursions.OpenIncursion;
import necesse.inventory.container.events.ContainerEvent;
import necesse.level.maps.incursion.IncursionData;

public class CurrentIncursionUpdateEvent extends ContainerEvent {
    public final int tabletUniqueID;
    public final IncursionData currentOpenIncursion;
    public final boolean canCompleteOpenIncursion;

    public CurrentIncursionUpdateEvent(OpenIncursion incursion) {
        this.tabletUniqueID = incursion.tabletUniqueID;
        this.currentOpenIncursion = incursion.incursionData;
        this.canCompleteOpenIncursion = incursion.canComplete;
    }

    /**
     * Reads the fields in the exact order write puts them: tablet ID int, incursion data, then the
     * completable flag. Changing one side without the other misaligns every later read.
     */
    public CurrentIncursionUpdateEvent(PacketReader reader) {
        super(reader);
        this.tabletUniqueID = reader.getNextInt();
        this.currentOpenIncursion = IncursionData.fromPacket(reader);
        this.canCompleteOpenIncursion = reader.getNextBoolean();
    }

    @Override
    public void write(PacketWriter writer) {
        writer.putNextInt(this.tabletUniqueID);
        IncursionData.writePacket(this.currentOpenIncursion, writer);
        writer.putNextBoolean(this.canCompleteOpenIncursion);
    }
}
