/*
 * Carries the source of an event, such as the clicked FormButton, to listeners.
 */
package necesse.gfx.forms.events;

public class FormEvent<T> {
    public final T from;

    public FormEvent(T from) {
        this.from = from;
    }
}
