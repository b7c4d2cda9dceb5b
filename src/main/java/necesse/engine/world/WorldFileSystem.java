/*
 * Wraps the open zip file system of a world and names its two root entries, settings.dat and
 * world.dat. Closing it closes the zip, which writes back any changes.
 */
package necesse.engine.world;

import java.io.IOException;
import java.nio.file.FileSystem;
import java.nio.file.Path;

/**
 * The inside of a world file, which is a zip.
 */
public class WorldFileSystem implements AutoCloseable {
    private final FileSystem fileSystem;

    public WorldFileSystem(FileSystem fileSystem) {
        this.fileSystem = fileSystem;
    }

    public Path getWorldSettingsFile() {
        return this.fileSystem.getPath("settings.dat");
    }

    public Path getWorldDataFile() {
        return this.fileSystem.getPath("world.dat");
    }

    @Override
    public void close() throws IOException {
        this.fileSystem.close();
    }
}
