/*
 * Groups components so that input, drawing, controller focus, resizes and disposal go to every
 * child in the order they were added. Input stops at the first child that uses the event, so
 * children added earlier get first chance. Hiding the list blocks input, drawing and focus, but
 * resizes and disposal still reach every child.
 */
package necesse.gfx.forms.components;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import necesse.engine.control.ControllerEvent;
import necesse.engine.control.InputEvent;
import necesse.engine.tickManager.TickManager;
import necesse.entity.mobs.PlayerMob;
import necesse.gfx.forms.controller.ControllerFocus;
import necesse.gfx.forms.controller.ControllerNavigationHandler;

/**
 * Components shown together. A hidden list neither draws nor handles input.
 */
public class FormComponentList extends FormComponent {
    protected final ArrayList<FormComponent> components = new ArrayList<>();
    private boolean hidden;

    /**
     * Returns its argument, so a caller can add a component and keep a typed reference in one
     * step.
     */
    public <T extends FormComponent> T addComponent(T component) {
        this.components.add(component);
        return component;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public void handleInputEvent(InputEvent event, TickManager tickManager, PlayerMob perspective) {
        // hidden and isUsed are checked before every child. As soon as one child uses the event,
        // the rest do not see it.
        for (int i = 0; !this.hidden && i < this.components.size() && !event.isUsed(); i++) {
            this.components.get(i).handleInputEvent(event, tickManager, perspective);
        }
    }

    @Override
    public void handleControllerEvent(ControllerEvent event, TickManager tickManager, PlayerMob perspective) {
        for (int i = 0; !this.hidden && i < this.components.size() && !event.isUsed(); i++) {
            this.components.get(i).handleControllerEvent(event, tickManager, perspective);
        }
    }

    @Override
    public void draw(TickManager tickManager, PlayerMob perspective, Rectangle renderBox) {
        if (!this.hidden) {
            this.components.forEach((c) -> c.draw(tickManager, perspective, renderBox));
        }
    }

    @Override
    public void addNextControllerFocus(List<ControllerFocus> list, int currentXOffset, int currentYOffset, ControllerNavigationHandler customNavigationHandler, Rectangle area, boolean draw) {
        if (!this.hidden) {
            // A hidden list adds no foci, so the controller cannot move into its children.
            this.components.forEach((c) -> c.addNextControllerFocus(list, currentXOffset, currentYOffset, customNavigationHandler, area, draw));
        }
    }

    @Override
    public void onWindowResized() {
        // Reaches the children even while hidden, so they are laid out right when shown again.
        this.components.forEach(FormComponent::onWindowResized);
    }

    @Override
    public void dispose() {
        super.dispose();
        // The list is flagged first, then every child is disposed, whether or not the list is
        // hidden.
        this.components.forEach(FormComponent::dispose);
    }
}
