package necesse.engine;

import java.nio.file.Path;

public class Settings {
    /**
     * The folder that holds the saves and the cache.
     */
    public static Path dataPath = Path.of("data");
}
