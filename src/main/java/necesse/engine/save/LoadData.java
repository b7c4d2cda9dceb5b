/*
 * Parses the text as a tree of named blocks. The first line names the root block, and each later
 * line either closes the current block, opens a child block or stores a key = value pair. Lines
 * matching none of these are ignored.
 */
package necesse.engine.save;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Reads the text that SaveData writes.
 */
public class LoadData {
    public final String name;
    private final HashMap<String, String> data = new HashMap<>();
    private final ArrayList<LoadData> children = new ArrayList<>();

    public LoadData(String script) {
        this(List.of(script.split("\n")).iterator(), null);
    }

    private LoadData(Iterator<String> lines, String name) {
        if (name == null) {
            name = lines.next().trim();
            // Drops the last character, expected to be the opening brace, so "WORLD {" gives
            // "WORLD".
            name = name.substring(0, name.length() - 1).trim();
        }
        this.name = name;
        while (lines.hasNext()) {
            String line = lines.next().trim();
            if (line.equals("}")) {
                return;
            } else if (line.endsWith("{")) {
                this.children.add(new LoadData(lines, line.substring(0, line.length() - 1).trim()));
            } else if (line.contains(" = ")) {
                // Splits at the first " = ", and a repeated key keeps its last value.
                this.data.put(line.substring(0, line.indexOf(" = ")), line.substring(line.indexOf(" = ") + 3));
            }
        }
        // Reached when the lines run out before this block's closing brace.
        throw new IllegalArgumentException("Missing end of " + name);
    }

    public String getString(String key) {
        String value = this.data.get(key);
        if (value == null) {
            throw new IllegalArgumentException(this.name + " has no " + key);
        }
        return value;
    }

    public int getInt(String key) {
        return Integer.parseInt(this.getString(key));
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(this.getString(key));
    }

    public List<LoadData> getLoadData() {
        return this.children;
    }
}
