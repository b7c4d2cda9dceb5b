package necesse.gfx.forms.components.lists;

import necesse.engine.control.ControllerEvent;
import necesse.engine.control.InputEvent;
import necesse.engine.tickManager.TickManager;
import necesse.entity.mobs.PlayerMob;
import necesse.gfx.forms.controller.ControllerFocus;
import necesse.gfx.gameFont.FontManager;
import necesse.gfx.gameFont.FontOptions;

/**
 * An element of a FormSelectedList. It draws at its own top left corner.
 */
public abstract class FormSelectedElement<P extends FormSelectedList<?>> {
    /**
     * FormSelectedList.setSelected sets this flag and clearSelected clears it. It has to match the
     * list's selected element.
     */
    boolean selected;

    public boolean isSelected() {
        return this.selected;
    }

    abstract void draw(P parent, TickManager tickManager, PlayerMob perspective, int elementIndex);

    /**
     * A click selects the element.
     */
    void onClick(P parent, int elementIndex, InputEvent event, PlayerMob perspective) {
        parent.setSelected(this);
        event.use();
    }

    /**
     * The controller's select selects the element while it has the focus.
     */
    void onControllerEvent(P parent, int elementIndex, ControllerEvent event, TickManager tickManager, PlayerMob perspective) {
        // Only the button press selects; a release does nothing.
        if (event.buttonState) {
            parent.setSelected(this);
        }
    }

    /**
     * The list has already moved the origin to the element's corner, so -12 draws the mark to the
     * element's left.
     */
    public void drawControllerFocus(ControllerFocus current) {
        FontManager.bit.drawString(-12, 0, ">", new FontOptions(16));
    }
}
