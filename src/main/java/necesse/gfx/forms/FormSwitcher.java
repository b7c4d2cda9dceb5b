/*
 * Shows one of its added components at a time. Input, controller events, drawing and controller
 * focus all go only to the current one, and with none current they do nothing.
 */
package necesse.gfx.forms;

import java.awt.Rectangle;
import java.util.List;

import necesse.engine.control.ControllerEvent;
import necesse.engine.control.InputEvent;
import necesse.engine.tickManager.TickManager;
import necesse.entity.mobs.PlayerMob;
import necesse.gfx.forms.components.FormComponent;
import necesse.gfx.forms.components.FormComponentList;
import necesse.gfx.forms.controller.ControllerFocus;
import necesse.gfx.forms.controller.ControllerNavigationHandler;

/**
 * Holds several components and shows one of them at a time.
 */
public class FormSwitcher extends FormComponentList {
    /**
     * Set only by makeCurrent, which does not check that the component was added here.
     */
    private FormComponent current;

    public void makeCurrent(FormComponent component) {
        this.current = component;
    }

    /**
     * Compares by identity.
     */
    public boolean isCurrent(FormComponent component) {
        return this.current == component;
    }

    @Override
    public void handleInputEvent(InputEvent event, TickManager tickManager, PlayerMob perspective) {
        // An event already marked used is not passed on.
        if (this.current != null && !event.isUsed()) {
            this.current.handleInputEvent(event, tickManager, perspective);
        }
    }

    @Override
    public void handleControllerEvent(ControllerEvent event, TickManager tickManager, PlayerMob perspective) {
        if (this.current != null && !event.isUsed()) {
            this.current.handleControllerEvent(event, tickManager, perspective);
        }
    }

    @Override
    public void draw(TickManager tickManager, PlayerMob perspective, Rectangle renderBox) {
        if (this.current != null) {
            this.current.draw(tickManager, perspective, renderBox);
        }
    }

    /**
     * Gathers focus targets from the current component alone, so controller navigation cannot
     * reach hidden forms.
     */
    @Override
    public void addNextControllerFocus(List<ControllerFocus> list, int currentXOffset, int currentYOffset, ControllerNavigationHandler customNavigationHandler, Rectangle area, boolean draw) {
        if (this.current != null) {
            this.current.addNextControllerFocus(list, currentXOffset, currentYOffset, customNavigationHandler, area, draw);
        }
    }
}
