/*
 * Called with each event a FormEventsHandler passes on.
 */
package necesse.gfx.forms.events;

public interface FormEventListener<E> {
    void onEvent(E event);
}
