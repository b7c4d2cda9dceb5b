/*
 * Holds a world's settings and level, and finds world files: each world is a zip named after it in
 * the saves folder under the data path, opened as a zip file system.
 */
package necesse.engine.world;

import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import necesse.engine.Settings;
import necesse.engine.network.server.Server;
import necesse.level.maps.Level;

public class World {
    public final WorldSettings settings;
    public final Level level;

    public World(Server server, WorldSettings settings) {
        this.settings = settings;
        this.level = new Level(server);
    }

    public static Path getSavesPath() {
        return Settings.dataPath.resolve("saves");
    }

    public static Path getWorldFile(String name) {
        return getSavesPath().resolve(name + ".zip");
    }

    /**
     * Opens a world file by its name; with create, a missing one is made.
     */
    public static WorldFileSystem getFileSystem(String name, boolean create) throws IOException {
        // Makes the saves folder first, so creating a new zip does not fail on a missing parent.
        // Without create, opening a missing file fails.
        Files.createDirectories(getSavesPath());
        return new WorldFileSystem(FileSystems.newFileSystem(getWorldFile(name), Map.of("create", String.valueOf(create))));
    }
}
