package necesse.engine.control;

/**
 * A game controller's button, as one of the actions in ControllerInput.
 */
public class ControllerEvent {
    /**
     * True when the button went down.
     */
    public final boolean buttonState;
    /**
     * One of the ControllerInput constants, such as MENU_SELECT.
     */
    private final int state;
    /**
     * Set once a form acts on the event and never cleared, so later forms can skip it.
     */
    private boolean used;

    public ControllerEvent(int state, boolean buttonState) {
        this.state = state;
        this.buttonState = buttonState;
    }

    public int getState() {
        return this.state;
    }

    public void use() {
        this.used = true;
    }

    public boolean isUsed() {
        return this.used;
    }
}
