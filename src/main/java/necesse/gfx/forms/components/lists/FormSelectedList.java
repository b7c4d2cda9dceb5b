/*
 * Lists elements top to bottom, each elementHeight tall, and keeps at most one selected.
 * setSelected clears the old element's flag before it sets the new one, so selected and every
 * element's flag always agree. Mouse presses pick an element by row. Controller events go to the
 * element that holds the current ControllerFocus, and addNextControllerFocus adds one focus per
 * element, in list order. Each element draws with the origin moved to its own top-left corner.
 */
package necesse.gfx.forms.components.lists;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import necesse.engine.Screen;
import necesse.engine.control.ControllerEvent;
import necesse.engine.control.InputEvent;
import necesse.engine.localization.message.GameMessage;
import necesse.engine.tickManager.TickManager;
import necesse.entity.mobs.PlayerMob;
import necesse.gfx.forms.components.FormComponent;
import necesse.gfx.forms.controller.ControllerFocus;
import necesse.gfx.forms.controller.ControllerNavigationHandler;
import necesse.gfx.gameFont.FontManager;
import necesse.gfx.gameFont.FontOptions;

/**
 * A list of elements of one height, one of which can be selected.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class FormSelectedList<E extends FormSelectedElement<?>> extends FormComponent {
    protected final ArrayList<E> elements = new ArrayList<>();
    private final int elementHeight;
    private E selected;

    public FormSelectedList(int x, int y, int width, int height, int elementHeight) {
        this.setPosition(x, y);
        this.width = width;
        this.height = height;
        this.elementHeight = elementHeight;
    }

    public E getSelectedElement() {
        return this.selected;
    }

    // The old selection is cleared first; selecting the element that is already selected leaves it
    // selected.
    void setSelected(FormSelectedElement<?> element) {
        this.clearSelected();
        this.selected = (E)element;
        element.selected = true;
    }

    public void clearSelected() {
        if (this.selected != null) {
            this.selected.selected = false;
        }
        this.selected = null;
    }

    public abstract GameMessage getEmptyMessage();

    public abstract FontOptions getEmptyMessageFontOptions();

    @Override
    public void handleInputEvent(InputEvent event, TickManager tickManager, PlayerMob perspective) {
        // Any pressed event over the list counts, not only a left click.
        if (event.state && this.isMouseOver(event)) {
            // Rows are counted from the top: with y 100 and elementHeight 20, a press at y 145
            // gives 45 / 20 = 2, the third element.
            int index = (event.pos.y - this.y) / this.elementHeight;
            // A press below the last element selects nothing and leaves the event unused.
            if (index < this.elements.size()) {
                ((FormSelectedElement)this.elements.get(index)).onClick(this, index, event, perspective);
            }
        }
    }

    @Override
    public void handleControllerEvent(ControllerEvent event, TickManager tickManager, PlayerMob perspective) {
        for (int i = 0; i < this.elements.size(); i++) {
            // Only the element holding the focus receives the event. It runs whether or not the
            // event is already used.
            if (ControllerFocus.isCurrent(this.elements.get(i))) {
                ((FormSelectedElement)this.elements.get(i)).onControllerEvent(this, i, event, tickManager, perspective);
            }
        }
    }

    @Override
    public void draw(TickManager tickManager, PlayerMob perspective, Rectangle renderBox) {
        if (this.elements.isEmpty()) {
            String text = this.getEmptyMessage().translate();
            // The empty message is centred horizontally, 10 pixels below the top.
            FontManager.bit.drawString(this.x + (this.width - FontManager.bit.getWidthCeil(text, this.getEmptyMessageFontOptions())) / 2, this.y + 10, text, this.getEmptyMessageFontOptions());
        }
        for (int i = 0; i < this.elements.size(); i++) {
            E element = this.elements.get(i);
            // Moves the origin to the element's row, so the element draws at 0, 0.
            Screen.translate(this.x, this.y + i * this.elementHeight);
            ((FormSelectedElement)element).draw(this, tickManager, perspective, i);
            if (ControllerFocus.isCurrent(element)) {
                element.drawControllerFocus(ControllerFocus.current);
            }
            // Undoes the shift exactly, so the next row and later drawing start from the original
            // origin.
            Screen.translate(-this.x, -this.y - i * this.elementHeight);
        }
    }

    @Override
    public void addNextControllerFocus(List<ControllerFocus> list, int currentXOffset, int currentYOffset, ControllerNavigationHandler customNavigationHandler, Rectangle area, boolean draw) {
        // Every element is added in list order. The offsets, area, navigation handler and draw
        // flag are not used here.
        for (int i = 0; i < this.elements.size(); i++) {
            list.add(new ControllerFocus(this.elements.get(i)));
        }
    }
}
