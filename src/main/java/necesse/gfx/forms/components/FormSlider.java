/*
 * Holds an integer clamped to [min, max], which a left press sets from the click's x position
 * across the width. The slider draws the value, as a percent of the range or as the raw number, on
 * one line, and the range on the line below.
 */
package necesse.gfx.forms.components;

import java.awt.Rectangle;

import necesse.engine.control.InputEvent;
import necesse.engine.tickManager.TickManager;
import necesse.entity.mobs.PlayerMob;
import necesse.gfx.gameFont.FontManager;
import necesse.gfx.gameFont.FontOptions;

/**
 * A value from min to max, set by a click along the slider's width.
 */
public class FormSlider extends FormComponent {
    public boolean drawValueInPercent = true;
    private final String text;
    private final int min;
    private final int max;
    private final FontOptions fontOptions;
    private int value;

    public FormSlider(String text, int x, int y, int value, int min, int max, int width, FontOptions fontOptions) {
        this.text = text;
        this.setPosition(x, y);
        this.min = min;
        this.max = max;
        this.width = width;
        // Room for two text lines: the value line and the range line, drawn fontOptions.getSize()
        // + 4 lower.
        this.height = fontOptions.getSize() + 20;
        this.fontOptions = fontOptions;
        // Clamped through setValue, so min and max must be set before this call.
        this.setValue(value);
    }

    public int getValue() {
        return this.value;
    }

    public void setValue(int value) {
        this.value = Math.max(this.min, Math.min(this.max, value));
    }

    @Override
    public void handleInputEvent(InputEvent event, TickManager tickManager, PlayerMob perspective) {
        if (event.state && event.getID() == InputEvent.MOUSE_LEFT && this.isMouseOver(event)) {
            // The first pixel maps to min and pixel width - 1 maps to max. With x 0, width 101 and
            // range 0 to 10, a click at x 50 gives 0 + round(50 * 10 / 100) = 5.
            this.setValue(this.min + Math.round((float)(event.pos.x - this.x) * (this.max - this.min) / (this.width - 1)));
            event.use();
        }
    }

    @Override
    public void draw(TickManager tickManager, PlayerMob perspective, Rectangle renderBox) {
        // Integer division rounds down: for range 0 to 3 with value 1, this shows 33%.
        String value = this.drawValueInPercent ? (this.value - this.min) * 100 / (this.max - this.min) + "%" : String.valueOf(this.value);
        // An empty text drops the label and the ": ".
        FontManager.bit.drawString(this.x, this.y, (this.text.isEmpty() ? "" : this.text + ": ") + value, this.fontOptions);
        FontManager.bit.drawString(this.x, this.y + this.fontOptions.getSize() + 4, "[" + this.min + " - " + this.max + "]", this.fontOptions);
    }
}
