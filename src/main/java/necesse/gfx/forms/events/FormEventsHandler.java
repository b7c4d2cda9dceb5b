package necesse.gfx.forms.events;

import java.util.ArrayList;

/**
 * The listeners of one kind of event on a component.
 */
public class FormEventsHandler<E> {
    private final ArrayList<FormEventListener<E>> listeners = new ArrayList<>();

    public void addListener(FormEventListener<E> listener) {
        // Duplicates aren't filtered; a listener added twice runs twice.
        this.listeners.add(listener);
    }

    public boolean hasListeners() {
        return !this.listeners.isEmpty();
    }

    public void onEvent(E event) {
        // Listeners run in the order added, and an exception in one skips the rest.
        this.listeners.forEach((l) -> l.onEvent(event));
    }
}
