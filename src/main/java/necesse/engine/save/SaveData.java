package necesse.engine.save;

import java.util.ArrayList;

/**
 * A named block of key = value lines and inner blocks, written as plain text. LoadData reads it
 * back.
 */
public class SaveData {
    public final String name;
    private final ArrayList<String> lines = new ArrayList<>();

    public SaveData(String name) {
        this.name = name;
    }

    public void addData(String key, Object value) {
        this.lines.add(key + " = " + value);
    }

    public void addSaveData(SaveData data) {
        this.lines.add(data.name + " {");
        for (String line : data.lines) {
            this.lines.add("\t" + line);
        }
        this.lines.add("}");
    }

    public String getScript() {
        SaveData root = new SaveData("");
        root.addSaveData(this);
        return String.join("\n", root.lines) + "\n";
    }
}
