package necesse.engine.localization.message;

/**
 * Text that is translated when it is shown.
 */
public abstract class GameMessage {
    /**
     * Called each time the text is shown, not once when the message is made.
     */
    public abstract String translate();
}
