/*
 * Turns a pressed left mouse button inside the component's box into a clicked event, but only
 * while the button is active. handleInputEvent filters the input and calls pressed. pressed marks
 * the event used and passes a FormEvent naming this button to every listener added through
 * onClicked. Subclasses override pressed to change their state first, or to skip the event.
 */
package necesse.gfx.forms.components;

import necesse.engine.control.InputEvent;
import necesse.engine.tickManager.TickManager;
import necesse.entity.mobs.PlayerMob;
import necesse.gfx.forms.events.FormEvent;
import necesse.gfx.forms.events.FormEventListener;
import necesse.gfx.forms.events.FormEventsHandler;

/**
 * A component that acts on a left click while it is active.
 */
public abstract class FormButton extends FormComponent {
    /**
     * Listeners run in the order they were added. Subclasses read this to see whether anyone
     * listens.
     */
    protected final FormEventsHandler<FormEvent<FormButton>> clicked = new FormEventsHandler<>();
    private boolean active = true;

    public void onClicked(FormEventListener<FormEvent<FormButton>> listener) {
        this.clicked.addListener(listener);
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public void handleInputEvent(InputEvent event, TickManager tickManager, PlayerMob perspective) {
        // event.state is true on the press, so a release never clicks. An inactive button leaves
        // the event unused for later components.
        if (this.active && event.state && event.getID() == InputEvent.MOUSE_LEFT && this.isMouseOver(event)) {
            this.pressed(event);
        }
    }

    protected void pressed(InputEvent event) {
        // The event is used before the listeners run, so a FormComponentList stops handing it to
        // later components.
        event.use();
        this.clicked.onEvent(new FormEvent<>(this));
    }
}
