/*
 * Gives a box a fixed size and position and turns screen coordinates into its own for input and
 * drawing.
 */
package necesse.gfx.forms;

import java.awt.Rectangle;

import necesse.engine.Screen;
import necesse.engine.control.InputEvent;
import necesse.engine.tickManager.TickManager;
import necesse.entity.mobs.PlayerMob;
import necesse.gfx.forms.components.FormComponentList;

/**
 * A box of components on the screen. Its components are placed relative to its corner.
 */
public class Form extends FormComponentList {
    public final String name;

    public Form(String name, int width, int height) {
        this.name = name;
        this.width = width;
        this.height = height;
    }

    /**
     * Puts the center at x, y, e.g. width 400 at x 960 gives a left edge of 760.
     */
    public void setPosMiddle(int x, int y) {
        this.setPosition(x - this.width / 2, y - this.height / 2);
    }

    @Override
    public void handleInputEvent(InputEvent event, TickManager tickManager, PlayerMob perspective) {
        // Shifts the event position into the form's space for the children and shifts it back
        // afterward, so the caller sees the position unchanged.
        event.pos.translate(-this.x, -this.y);
        super.handleInputEvent(event, tickManager, perspective);
        event.pos.translate(this.x, this.y);
    }

    @Override
    public void draw(TickManager tickManager, PlayerMob perspective, Rectangle renderBox) {
        // The same paired shift for drawing; the renderBox passed on is not translated.
        Screen.translate(this.x, this.y);
        super.draw(tickManager, perspective, renderBox);
        Screen.translate(-this.x, -this.y);
    }
}
