/*
 * Reads the bundled English language file into one map keyed category.key when the class is first
 * used. After that, translate only looks text up in that map and falls back to the key itself.
 */
package necesse.engine.localization;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * The game's text by category and key, read from the English language file.
 */
public class Localization {
    private static final HashMap<String, String> translations = new HashMap<>();

    static {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(Localization.class.getResourceAsStream("/locale/en.lang"), StandardCharsets.UTF_8))) {
            String category = "";
            String line;
            while ((line = reader.readLine()) != null) {
                // A bracketed line such as [ui] sets the category for the lines after it. Lines
                // before any header get an empty category, so their keys start with a dot.
                if (line.startsWith("[") && line.endsWith("]")) {
                    category = line.substring(1, line.length() - 1);
                } else if (line.contains("=")) {
                    // Splits at the first '=', so a value may hold more '=' signs: name=a=b under
                    // [ui] stores ui.name as a=b. A later duplicate key replaces the earlier one.
                    translations.put(category + "." + line.substring(0, line.indexOf('=')), line.substring(line.indexOf('=') + 1));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * A missing key translates to category.key.
     */
    public static String translate(String category, String key) {
        return translations.getOrDefault(category + "." + key, category + "." + key);
    }
}
