package necesse.gfx.forms.controller;

import java.awt.Rectangle;

/**
 * A place on the screen that the controller's focus can move to.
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
    public final Rectangle box;

    public ControllerFocus(Object handler, Rectangle box) {
        this.handler = handler;
        this.box = box;
    }

    public static boolean isCurrent(Object handler) {
        return current != null && current.handler == handler;
    }
}
