package necesse.engine;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import necesse.engine.save.LoadData;
import necesse.engine.save.SaveData;

/**
 * Saves kept under the data folder's cache, so that they can be reused later.
 */
public class GameCache {
    /**
     * A path such as "client/World/recipes" maps to data/cache/client/World/recipes.dat under the
     * data folder.
     */
    private static Path getPath(String path) {
        return Settings.dataPath.resolve("cache").resolve(path + ".dat");
    }

    /**
     * Returns null when nothing is cached under the path, or it can't be read.
     */
    public static LoadData getSave(String path) {
        try {
            return new LoadData(Files.readString(getPath(path)));
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public static void cacheSave(SaveData save, String path) {
        try {
            Path file = getPath(path);
            // Creates missing folders, so the first save under a new subfolder works.
            Files.createDirectories(file.getParent());
            Files.writeString(file, save.getScript());
        } catch (IOException e) {
            System.err.println("Could not cache " + path + ": " + e.getMessage());
        }
    }
}
