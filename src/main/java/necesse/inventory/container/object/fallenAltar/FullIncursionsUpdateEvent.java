/*
 * Builds a full snapshot of a fallen altar's incursion state on the server and sends it as a
 * container event. The server-side constructor gathers the altar tile, its gateway tablet ID, the
 * next reset time, the open incursion if any, and each available incursion of the tablet, marking
 * used ones with an error message. The packet constructor and write must keep the same field
 * order, including the optional open-incursion block.
 */
package necesse.inventory.container.object.fallenAltar;

import java.util.ArrayList;
import java.util.Collection;

import necesse.engine.localization.message.GameMessage;
import necesse.engine.localization.message.LocalMessage;
import necesse.engine.network.PacketReader;
import necesse.engine.network.PacketWriter;
import necesse.engine.network.server.Server;
import necesse.engine.world.worldData.incursions.GatewayTabletData;
import necesse.engine.world.worldData.incursions.IncursionsWorldData;
import necesse.engine.world.worldData.incursions.OpenIncursion;
import necesse.entity.objectEntity.FallenAltarObjectEntity;
import necesse.inventory.container.events.ContainerEvent;
import necesse.level.maps.incursion.IncursionData;

public class FullIncursionsUpdateEvent extends ContainerEvent {
    public final int altarTileX;
    public final int altarTileY;
    public final int tabletUniqueID;
    public final long nextResetWorldTime;
    public final IncursionData currentOpenIncursion;
    public final boolean canCompleteOpenIncursion;
    public final ArrayList<ContainerIncursionData> incursions;

    public FullIncursionsUpdateEvent(FallenAltarObjectEntity altarEntity) {
        Server server = altarEntity.getLevel().getServer();
        this.altarTileX = altarEntity.getTileX();
        this.altarTileY = altarEntity.getTileY();
        this.tabletUniqueID = altarEntity.getGatewayTabletUniqueID(server);
        // The reset time is stored as an absolute world time: the current world time plus the time
        // left until time of day 0.
        this.nextResetWorldTime = server.world.getWorldTime() + server.world.getTimeToNextTimeOfDay(0);

        OpenIncursion openIncursion = altarEntity.getOpenIncursion();
        this.currentOpenIncursion = openIncursion == null ? null : openIncursion.incursionData;
        // With no open incursion the flag is forced to false, which matches what the reading
        // constructor sets when the presence flag is absent.
        this.canCompleteOpenIncursion = openIncursion != null && openIncursion.canComplete;

        GatewayTabletData tabletData = IncursionsWorldData.getIncursionsData(server).getTablet(this.tabletUniqueID, true);
        Collection<IncursionData> availableIncursions = tabletData.getAvailableIncursions();
        this.incursions = new ArrayList<>(availableIncursions.size());
        for (IncursionData incursion : availableIncursions) {
            // Entries whose unique ID the tablet reports as used get the localized "incursionused"
            // message as their error; the others get null.
            GameMessage error = tabletData.isUniqueIDUsed(incursion.getUniqueID()) ? new LocalMessage("ui", "incursionused") : null;
            this.incursions.add(new ContainerIncursionData(incursion, error));
        }
    }

    public FullIncursionsUpdateEvent(PacketReader reader) {
        super(reader);
        this.altarTileX = reader.getNextInt();
        this.altarTileY = reader.getNextInt();
        this.tabletUniqueID = reader.getNextInt();
        this.nextResetWorldTime = reader.getNextLong();
        // A leading boolean marks whether an open incursion follows, and the completable flag is
        // only in the packet when it does, so the else branch must not read anything.
        if (reader.getNextBoolean()) {
            this.currentOpenIncursion = IncursionData.fromPacket(reader);
            this.canCompleteOpenIncursion = reader.getNextBoolean();
        } else {
            this.currentOpenIncursion = null;
            this.canCompleteOpenIncursion = false;
        }
        // The count is an unsigned short, read as 0 to 65535, and write stores the list size in
        // the same form; each entry then decodes itself from the reader.
        int incursionCount = reader.getNextShortUnsigned();
        this.incursions = new ArrayList<>(incursionCount);
        for (int i = 0; i < incursionCount; i++) {
            this.incursions.add(new ContainerIncursionData(reader));
        }
    }

    @Override
    public void write(PacketWriter writer) {
        writer.putNextInt(this.altarTileX);
        writer.putNextInt(this.altarTileY);
        writer.putNextInt(this.tabletUniqueID);
        writer.putNextLong(this.nextResetWorldTime);
        if (this.currentOpenIncursion != null) {
            writer.putNextBoolean(true);
            IncursionData.writePacket(this.currentOpenIncursion, writer);
            writer.putNextBoolean(this.canCompleteOpenIncursion);
        } else {
            writer.putNextBoolean(false);
        }
        writer.putNextShortUnsigned(this.incursions.size());
        for (ContainerIncursionData incursion : this.incursions) {
            incursion.writePacket(writer);
        }
    }
}
