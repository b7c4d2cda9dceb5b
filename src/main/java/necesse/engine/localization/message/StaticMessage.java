package necesse.engine.localization.message;

/**
 * Text that is shown as it is.
 */
public class StaticMessage extends GameMessage {
    private final String text;

    public StaticMessage(String text) {
        this.text = text;
    }

    @Override
    public String translate() {
        // Never looked up in the language file.
        return this.text;
    }
}
