package necesse.gfx.forms.controller;

/**
 * A component or list element that the controller's focus can move to, in the order that the
 * forms add them.
 */
public class ControllerFocus {
    /**
     * The focus that the controller's buttons act on, or null.
     */
    public static ControllerFocus current;

    /**
     * What has this focus: a component or a list element.
     */
    public final Object handler;

    public ControllerFocus(Object handler) {
        this.handler = handler;
    }

    public static boolean isCurrent(Object handler) {
        // This compares by identity, so equal handlers still have separate foci. A null current
        // matches nothing.
        return current != null && current.handler == handler;
    }
}
