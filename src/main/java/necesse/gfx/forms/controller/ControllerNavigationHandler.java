package necesse.gfx.forms.controller;

/**
 * A component's own rule for moving the controller's focus; null where the order of the foci
 * decides.
 */
public interface ControllerNavigationHandler {
}
