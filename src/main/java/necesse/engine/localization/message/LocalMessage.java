package necesse.engine.localization.message;

import necesse.engine.localization.Localization;

/**
 * A language file entry. Replacements come in pairs of a name and its value, which stands in for
 * <name> in the text.
 */
public class LocalMessage extends GameMessage {
    public final String category;
    public final String key;
    private final Object[] replacements;

    public LocalMessage(String category, String key, Object... replacements) {
        this.category = category;
        this.key = key;
        this.replacements = replacements;
    }

    @Override
    public String translate() {
        String text = Localization.translate(this.category, this.key);
        // Steps through pairs and skips an unpaired last value; ("name", "Bob") turns <name> into
        // Bob.
        for (int i = 0; i + 1 < this.replacements.length; i += 2) {
            // String.valueOf makes a null value show as "null".
            text = text.replace("<" + this.replacements[i] + ">", String.valueOf(this.replacements[i + 1]));
        }
        return text;
    }
}
