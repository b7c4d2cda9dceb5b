package necesse.engine;

import java.awt.Color;
import java.nio.file.Path;

/**
 * Plain static fields; a change only affects code that reads them afterwards.
 */
public class Settings {
    /**
     * The folder that holds the saves and the cache.
     */
    public static Path dataPath = Path.of("data");
    public static int serverPort = 14159;
    public static int serverSlots = 10;

    public static class UI {
        public static Color activeTextColor = Color.WHITE;
        public static Color highlightTextColor = Color.YELLOW;
    }
}
