/*
 * Base of every form part. It holds a box (x, y, width, height) used for mouse hit tests, and
 * no-op hooks for input, controller events, focus and window resizes. Subclasses override the
 * hooks they need, and containers such as FormComponentList pass each call on to their children.
 * dispose only raises a flag that isDisposed reports.
 */
package necesse.gfx.forms.components;

import java.awt.Rectangle;
import java.util.List;

import necesse.engine.control.ControllerEvent;
import necesse.engine.control.InputEvent;
import necesse.engine.sound.SoundManager;
import necesse.engine.tickManager.TickManager;
import necesse.entity.mobs.PlayerMob;
import necesse.gfx.forms.controller.ControllerFocus;
import necesse.gfx.forms.controller.ControllerNavigationHandler;

/**
 * A part of a form. Its position is relative to the form that holds it.
 */
public abstract class FormComponent {
    protected int x;
    protected int y;
    protected int width;
    protected int height;
    private boolean disposed;

    public int getX() {
        return this.x;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * event.pos must be in the same space as x and y. A box with width or height 0 contains no
     * point, so such a component never reports the mouse over it.
     */
    public boolean isMouseOver(InputEvent event) {
        return new Rectangle(this.x, this.y, this.width, this.height).contains(event.pos);
    }

    public void handleInputEvent(InputEvent event, TickManager tickManager, PlayerMob perspective) {
    }

    public void handleControllerEvent(ControllerEvent event, TickManager tickManager, PlayerMob perspective) {
    }

    public abstract void draw(TickManager tickManager, PlayerMob perspective, Rectangle renderBox);

    /**
     * Components that can take the controller's focus add their foci to list, in the order the
     * foci should be visited.
     */
    public void addNextControllerFocus(List<ControllerFocus> list, int currentXOffset, int currentYOffset, ControllerNavigationHandler customNavigationHandler, Rectangle area, boolean draw) {
    }

    public void onWindowResized() {
    }

    public void playTickSound() {
        SoundManager.playSound("tick");
    }

    /**
     * Subclasses that own children call this through super and then dispose the children.
     */
    public void dispose() {
        this.disposed = true;
    }

    public boolean isDisposed() {
        return this.disposed;
    }
}
