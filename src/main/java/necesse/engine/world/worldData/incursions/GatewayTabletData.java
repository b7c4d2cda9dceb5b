/*
 * Keeps one gateway tablet's incursion state: the incursions it offers for the current world day,
 * the unique IDs opened from that offer, and separate opened and completed biome stats, all stored
 * in a nested save tree. The offer list is built lazily from a seed that mixes the tablet ID with
 * a generation counter. It is thrown away when the world day changes or an incursion is opened,
 * and each discard bumps the counter so the next list differs. Open, complete and close events are
 * passed on to the incursion's own data.
 */
package necesse.engine.world.worldData.incursions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import necesse.engine.network.server.ServerClient;
import necesse.engine.registries.IncursionBiomeRegistry;
import necesse.engine.save.LoadData;
import necesse.engine.save.SaveData;
import necesse.engine.util.GameRandom;
import necesse.entity.objectEntity.FallenAltarObjectEntity;
import necesse.level.maps.incursion.IncursionBiome;
import necesse.level.maps.incursion.IncursionData;

public class GatewayTabletData {
    public final IncursionsWorldData worldData;
    public final int tabletUniqueID;
    protected int incursionsGeneratedDay = 0;
    protected int incursionsGeneratedTimes = 0;
    /**
     * Null means no list has been generated since the last reset; getAvailableIncursions fills it
     * on demand.
     */
    protected ArrayList<IncursionData> incursions = null;
    protected HashSet<Integer> openedIncursionUniqueIDs = new HashSet<>();
    public final IncursionBiomeStats openedStats = new IncursionBiomeStats();
    public final IncursionBiomeStats completedStats = new IncursionBiomeStats();

    public GatewayTabletData(IncursionsWorldData worldData, int tabletUniqueID) {
        this.worldData = worldData;
        this.tabletUniqueID = tabletUniqueID;
    }

    public void addSaveData(SaveData save) {
        save.addInt("incursionsGeneratedDay", this.incursionsGeneratedDay);
        save.addInt("incursionsGeneratedTimes", this.incursionsGeneratedTimes);
        // Skipping a null list keeps "not generated yet" apart from a generated but empty list
        // after reload.
        if (this.incursions != null) {
            SaveData incursionsSave = new SaveData("INCURSIONS");
            for (IncursionData incursion : this.incursions) {
                SaveData incursionSave = new SaveData("");
                incursion.addSaveData(incursionSave);
                incursionsSave.addSaveData(incursionSave);
            }
            save.addSaveData(incursionsSave);
        }
        save.addIntArray("openedIncursionUniqueIDs", this.openedIncursionUniqueIDs.stream().mapToInt(i -> i).toArray());
        SaveData statsSave = new SaveData("STATS");
        SaveData openedSave = new SaveData("OPENED");
        this.openedStats.addSaveData(openedSave);
        statsSave.addSaveData(openedSave);
        SaveData completedSave = new SaveData("COMPLETED");
        this.completedStats.addSaveData(completedSave);
        statsSave.addSaveData(completedSave);
        save.addSaveData(statsSave);
    }

    public void applyLoadData(LoadData save) {
        this.incursionsGeneratedDay = save.getInt("incursionsGeneratedDay", 0, false);
        this.incursionsGeneratedTimes = save.getInt("incursionsGeneratedTimes", 0, false);
        LoadData incursionsSave = save.getFirstLoadDataByName("INCURSIONS");
        if (incursionsSave != null) {
            this.incursions = new ArrayList<>();
            for (LoadData incursionSave : incursionsSave.getLoadData()) {
                // An entry that fails to load is logged and skipped, so the loaded list can be
                // shorter than the saved one.
                try {
                    IncursionData incursionData = IncursionData.fromLoadData(incursionSave);
                    this.incursions.add(incursionData);
                } catch (Exception e) {
                    System.err.println("Error loading incursion data:");
                    e.printStackTrace();
                }
            }
        } else {
            this.incursions = null;
        }
        int[] openedUniqueIDs = save.getIntArray("openedIncursionUniqueIDs", null, false);
        if (openedUniqueIDs != null) {
            for (int uniqueID : openedUniqueIDs) {
                this.openedIncursionUniqueIDs.add(uniqueID);
            }
        }
        LoadData statsSave = save.getFirstLoadDataByName("STATS");
        if (statsSave != null) {
            LoadData openedSave = statsSave.getFirstLoadDataByName("OPENED");
            if (openedSave != null) {
                this.openedStats.applyLoadData(openedSave);
            }
            LoadData completedSave = statsSave.getFirstLoadDataByName("COMPLETED");
            if (completedSave != null) {
                this.completedStats.applyLoadData(completedSave);
            }
        }
    }

    public void checkIncursionsDay() {
        // Any difference counts, so the list is regenerated whenever the stored day no longer
        // matches, in either direction.
        if (this.worldData.getWorldEntity().getDay() != this.incursionsGeneratedDay) {
            this.nextGeneratedIncursions();
        }
    }

    public void nextGeneratedIncursions() {
        // Bumping the counter changes the seed multiplier used by getRandomIncursions, so the next
        // lazily built list is a new draw.
        this.incursionsGeneratedTimes++;
        this.incursionsGeneratedDay = this.worldData.getWorldEntity().getDay();
        this.openedIncursionUniqueIDs.clear();
        this.incursions = null;
    }

    public boolean isUniqueIDUsed(int uniqueID) {
        this.checkIncursionsDay();
        return this.openedIncursionUniqueIDs.contains(uniqueID);
    }

    public void onOpened(OpenIncursion incursion, ServerClient client) {
        // The reset must come before the add, or clearing the set would drop the ID just opened;
        // it then stays marked until the next reset.
        this.nextGeneratedIncursions();
        this.openedIncursionUniqueIDs.add(incursion.incursionData.getUniqueID());
        incursion.incursionData.onOpened(this, client);
    }

    public void onCompleted(OpenIncursion incursion, FallenAltarObjectEntity altar, ServerClient client) {
        incursion.incursionData.onCompleted(this, altar, client);
    }

    public void onClosed(OpenIncursion incursion, FallenAltarObjectEntity altar, ServerClient client) {
        incursion.incursionData.onClosed(this, altar, client);
    }

    public Collection<IncursionData> getAvailableIncursions() {
        this.checkIncursionsDay();
        if (this.incursions == null) {
            // The stored list itself is returned, not a copy, so callers see the same object held
            // here.
            this.incursions = new ArrayList<>(this.getRandomIncursions());
        }
        return this.incursions;
    }

    protected Collection<IncursionData> getRandomIncursions() {
        // Seeded by the tablet and the generation count, so each generation is stable per tablet
        long seed = new GameRandom(this.tabletUniqueID).nextLong();
        // Example: after three generations the seed is the tablet's first random long times 3;
        // multiplying by zero gives seed 0, and long overflow wraps, which keeps the result
        // deterministic.
        GameRandom random = new GameRandom(seed * this.incursionsGeneratedTimes);
        ArrayList<IncursionData> incursions = new ArrayList<>();
        // Every biome draws from the same random in registry order, so changing that order changes
        // every biome's results.
        for (IncursionBiome biome : IncursionBiomeRegistry.getBiomes()) {
            biome.addIncursions(incursions, this, random);
        }

        return incursions;
    }
}
