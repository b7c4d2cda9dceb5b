/*
 * Cycles through the options added to options: each click selects the option after the current one
 * and wraps past the last. Then the clicked listeners run through FormButton.pressed. options
 * keeps values and their display texts in two lists of equal length, matched by index. The button
 * shows the selected text followed by " v".
 */
package necesse.gfx.forms.components;

import java.awt.Rectangle;
import java.util.ArrayList;

import necesse.engine.control.InputEvent;
import necesse.engine.localization.message.GameMessage;
import necesse.engine.tickManager.TickManager;
import necesse.entity.mobs.PlayerMob;
import necesse.gfx.gameFont.FontManager;
import necesse.gfx.gameFont.FontOptions;
import necesse.gfx.ui.ButtonColor;

/**
 * A button that shows the selected option; each click selects the next one. The renderer draws
 * every button colour alike.
 */
public class FormDropdownSelectionButton<T> extends FormButton {
    private static final FontOptions fontOptions = new FontOptions(16);
    public final Options options = new Options();
    private T selected;
    private GameMessage selectedText;

    public FormDropdownSelectionButton(int x, int y, FormInputSize size, ButtonColor color, int width) {
        this.setPosition(x, y);
        this.width = width;
        // Height comes from the FormInputSize; the colour argument is not stored.
        this.height = size.height;
    }

    public void setSelected(T value, GameMessage text) {
        this.selected = value;
        this.selectedText = text;
    }

    public T getSelected() {
        return this.selected;
    }

    @Override
    protected void pressed(InputEvent event) {
        // With no options the selection stays as it is, but the listeners still run.
        if (!this.options.values.isEmpty()) {
            // A selection not in the list gives index -1, so next is 0 and the first option is
            // chosen. With 3 options and the third selected, (2 + 1) % 3 = 0 wraps to the first.
            int next = (this.options.values.indexOf(this.selected) + 1) % this.options.values.size();
            this.setSelected(this.options.values.get(next), this.options.texts.get(next));
        }
        super.pressed(event);
    }

    @Override
    public void draw(TickManager tickManager, PlayerMob perspective, Rectangle renderBox) {
        // With nothing selected only " v" is drawn. The text is translated on every draw.
        FontManager.bit.drawString(this.x + 4, this.y, (this.selectedText == null ? "" : this.selectedText.translate()) + " v", fontOptions);
    }

    public class Options {
        private final ArrayList<T> values = new ArrayList<>();
        private final ArrayList<GameMessage> texts = new ArrayList<>();

        /**
         * value and text are added together, so the two lists always hold the same count.
         */
        public void add(T value, GameMessage text) {
            this.values.add(value);
            this.texts.add(text);
        }
    }
}
