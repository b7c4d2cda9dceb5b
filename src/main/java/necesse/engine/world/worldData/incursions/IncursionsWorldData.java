/*
 * Tracks incursions for a whole world in two maps: open incursion records keyed by their level
 * identifier, and gateway tablet data keyed by tablet ID. Opening an incursion derives a level
 * identifier from the incursion's unique ID, stores the altar position and notifies the tablet.
 * Completing or closing notifies the tablet first, then deletes the level and drops the record.
 * Both maps are saved and loaded, with each tablet's ID written next to its data.
 * getIncursionsData returns the instance stored under the "incursions" key, or creates and adds
 * one.
 */
package necesse.engine.world.worldData.incursions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import necesse.engine.localization.message.LocalMessage;
import necesse.engine.network.packet.PacketChatMessage;
import necesse.engine.network.server.Server;
import necesse.engine.network.server.ServerClient;
import necesse.engine.save.LoadData;
import necesse.engine.save.SaveData;
import necesse.engine.util.GameRandom;
import necesse.engine.util.LevelIdentifier;
import necesse.engine.world.worldData.WorldData;
import necesse.entity.objectEntity.FallenAltarObjectEntity;
import necesse.inventory.InventoryItem;
import necesse.inventory.container.object.fallenAltar.CurrentIncursionUpdateEvent;
import necesse.level.maps.incursion.IncursionData;

public class IncursionsWorldData extends WorldData {
    protected HashMap<LevelIdentifier, OpenIncursion> openIncursions = new HashMap<>();
    protected HashMap<Integer, GatewayTabletData> gatewayTablets = new HashMap<>();

    @Override
    public void addSaveData(SaveData save) {
        super.addSaveData(save);
        // The section is left out when nothing is open; loading treats a missing section as no
        // open incursions.
        if (!this.openIncursions.isEmpty()) {
            SaveData openIncursionsSave = new SaveData("openIncursions");
            for (Map.Entry<LevelIdentifier, OpenIncursion> entry : this.openIncursions.entrySet()) {
                SaveData incursionsSave = new SaveData("INCURSION");
                entry.getValue().addSaveData(incursionsSave);
                openIncursionsSave.addSaveData(incursionsSave);
            }

            save.addSaveData(openIncursionsSave);
        }
        SaveData tabletsSave = new SaveData("tablets");
        for (Map.Entry<Integer, GatewayTabletData> entry : this.gatewayTablets.entrySet()) {
            // Tablet entries are unnamed and loaded by reading every child, while open incursions
            // are filtered by the "INCURSION" name.
            SaveData tabletSave = new SaveData("");
            tabletSave.addInt("uniqueID", entry.getKey());
            entry.getValue().addSaveData(tabletSave);
            tabletsSave.addSaveData(tabletSave);
        }
        save.addSaveData(tabletsSave);
    }

    @Override
    public void applyLoadData(LoadData save) {
        super.applyLoadData(save);
        LoadData openIncursionsSave = save.getFirstLoadDataByName("openIncursions");
        if (openIncursionsSave != null) {
            for (LoadData incursionSave : openIncursionsSave.getLoadDataByName("INCURSION")) {
                try {
                    OpenIncursion openIncursion = new OpenIncursion(incursionSave);
                    // Keyed by the identifier stored in the record, matching the key openIncursion
                    // used when it was created.
                    this.openIncursions.put(openIncursion.incursionLevelIdentifier, openIncursion);
                } catch (Exception e) {
                    System.err.println("Failed to load open incursion data:");
                    e.printStackTrace();
                }
            }
        }
        LoadData tabletsSave = save.getFirstLoadDataByName("tablets");
        if (tabletsSave != null) {
            for (LoadData tabletSave : tabletsSave.getLoadData()) {
                try {
                    // A tablet whose entry throws is logged and skipped, and the rest still load.
                    int uniqueID = tabletSave.getInt("uniqueID");
                    GatewayTabletData stats = new GatewayTabletData(this, uniqueID);
                    stats.applyLoadData(tabletSave);
                    this.gatewayTablets.put(uniqueID, stats);
                } catch (Exception e) {
                    System.err.println("Error loading tablet stats");
                    e.printStackTrace();
                }
            }
        }
    }

    public int getNewTabletUniqueID() {
        // Starting at 0 forces at least one draw; drawing repeats until the value is neither 0, -1
        // nor an existing key.
        int tabletUniqueID = 0;
        // 0 and -1 are never handed out as tablet IDs
        while (tabletUniqueID == 0 || tabletUniqueID == -1 || this.gatewayTablets.containsKey(tabletUniqueID)) {
            tabletUniqueID = GameRandom.globalRandom.nextInt();
        }
        // Registering the ID before returning it reserves it, so later calls cannot hand it out
        // again.
        this.gatewayTablets.put(tabletUniqueID, new GatewayTabletData(this, tabletUniqueID));
        return tabletUniqueID;
    }

    public GatewayTabletData getTablet(int tabletUniqueID, boolean createIfNotExists) {
        if (createIfNotExists) {
            // compute keeps an existing entry and only stores new data when none exists; the other
            // branch can return null.
            return this.gatewayTablets.compute(tabletUniqueID, (key, last) -> last == null ? new GatewayTabletData(this, tabletUniqueID) : last);
        } else {
            return this.gatewayTablets.get(tabletUniqueID);
        }
    }

    public LevelIdentifier openIncursion(int tabletUniqueID, IncursionData incursion, LevelIdentifier altarLevelIdentifier, int altarTileX, int altarTileY, ServerClient client) {
        // An incursion with unique ID 42 gets level "incursion42"; reopening the same ID replaces
        // the earlier record in the map.
        LevelIdentifier identifier = new LevelIdentifier("incursion" + incursion.getUniqueID());
        OpenIncursion openIncursion = new OpenIncursion(tabletUniqueID, identifier, incursion);
        openIncursion.altarLevelIdentifier = altarLevelIdentifier;
        openIncursion.altarTileX = altarTileX;
        openIncursion.altarTileY = altarTileY;
        this.openIncursions.put(identifier, openIncursion);
        // onOpened regenerates the tablet's offer list and marks this incursion's ID as used.
        this.getTablet(tabletUniqueID, true).onOpened(openIncursion, client);
        return identifier;
    }

    public boolean hasOpenIncursion(LevelIdentifier identifier) {
        return this.openIncursions.containsKey(identifier);
    }

    public OpenIncursion getIncursion(LevelIdentifier identifier) {
        return this.openIncursions.get(identifier);
    }

    public boolean markCanComplete(LevelIdentifier identifier) {
        OpenIncursion incursion = this.openIncursions.get(identifier);
        if (incursion != null) {
            incursion.canComplete = true;
            // The update event goes to all clients, while the chat message only reaches clients at
            // the incursion's level.
            new CurrentIncursionUpdateEvent(incursion).applyAndSendToAllClients(this.worldEntity.serverWorld.server);
            this.worldEntity.serverWorld.server.network.sendToClientsAt(new PacketChatMessage(new LocalMessage("ui", "incursionnowcomplete")), incursion.incursionLevelIdentifier);
            return true;
        } else {
            return false;
        }
    }

    public boolean completeIncursion(LevelIdentifier identifier, FallenAltarObjectEntity altar, ServerClient client, ArrayList<InventoryItem> returnedItems) {
        OpenIncursion incursion = this.openIncursions.get(identifier);
        if (incursion != null) {
            // The tablet is notified while the record and level still exist; returnedItems is
            // handed to deleteLevel. Unknown identifiers return false with no changes.
            this.getTablet(incursion.tabletUniqueID, true).onCompleted(incursion, altar, client);
            this.worldEntity.serverWorld.levelManager.deleteLevel(identifier, returnedItems);
            this.openIncursions.remove(identifier);
            return true;
        } else {
            return false;
        }
    }

    public boolean closeIncursion(LevelIdentifier identifier, FallenAltarObjectEntity altar, ServerClient client, ArrayList<InventoryItem> returnedItems) {
        OpenIncursion incursion = this.openIncursions.get(identifier);
        if (incursion != null) {
            // Same order as completion, but the tablet receives onClosed instead of onCompleted.
            this.getTablet(incursion.tabletUniqueID, true).onClosed(incursion, altar, client);
            this.worldEntity.serverWorld.levelManager.deleteLevel(identifier, returnedItems);
            this.openIncursions.remove(identifier);
            return true;
        } else {
            return false;
        }
    }

    public static IncursionsWorldData getIncursionsData(Server server) {
        WorldData incursions = server.world.worldEntity.getWorldData("incursions");
        // The instanceof test is false for null too, so a missing entry or one of another type
        // leads to a new instance being added under "incursions".
        if (incursions instanceof IncursionsWorldData) {
            return (IncursionsWorldData)incursions;
        } else {
            IncursionsWorldData data = new IncursionsWorldData();
            server.world.worldEntity.addWorldData("incursions", data);
            return data;
        }
    }
}
