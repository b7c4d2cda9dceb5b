package necesse.engine.control;

import java.awt.Point;

/**
 * A key, a mouse button or a typed character. Forms mark an event used once they have acted on it.
 */
public class InputEvent {
    /**
     * Mouse buttons get negative ids, so they stay apart from key ids such as 259.
     */
    public static final int MOUSE_LEFT = -100;
    public static final int KEY_BACKSPACE = 259;

    /**
     * True when the key or button went down.
     */
    public final boolean state;
    public final Point pos;
    /**
     * The typed character, or 0 for a key or button.
     */
    public final char character;
    private final int id;
    private boolean used;

    public InputEvent(int id, boolean state, int x, int y, char character) {
        this.id = id;
        this.state = state;
        this.pos = new Point(x, y);
        this.character = character;
    }

    public int getID() {
        return this.id;
    }

    /**
     * A character of 0 marks a key or button event, so the NUL character can't be told apart from
     * one.
     */
    public boolean isCharacterEvent() {
        return this.character != 0;
    }

    public void use() {
        this.used = true;
    }

    public boolean isUsed() {
        return this.used;
    }
}
