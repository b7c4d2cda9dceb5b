/*
 * Stores two world flags as a WORLDSETTINGS text block. Saving writes both as true/false lines,
 * and loading reads both back, throwing if either key is missing.
 */
package necesse.engine.world;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import necesse.engine.save.LoadData;
import necesse.engine.save.SaveData;

public class WorldSettings {
    public boolean allowCheats;
    public boolean forcedPvP;

    public void saveSettings(Path file) throws IOException {
        SaveData save = new SaveData("WORLDSETTINGS");
        save.addData("allowCheats", this.allowCheats);
        save.addData("forcedPvP", this.forcedPvP);
        Files.writeString(file, save.getScript());
    }

    public static WorldSettings loadSettings(Path file) throws IOException {
        LoadData save = new LoadData(Files.readString(file));
        WorldSettings settings = new WorldSettings();
        // Boolean.parseBoolean gives false for anything but "true" (ignoring case), so a damaged
        // value reads as off.
        settings.allowCheats = save.getBoolean("allowCheats");
        settings.forcedPvP = save.getBoolean("forcedPvP");
        return settings;
    }
}
