/*
 * Toggles checked on a click before the clicked listeners run, so each listener sees the new
 * value. When the box has no listeners and the flag is off, the click is ignored and the event
 * stays unused. The box draws as "[x]" or "[ ]".
 */
package necesse.gfx.forms.components;

import java.awt.Rectangle;

import necesse.engine.control.InputEvent;
import necesse.engine.tickManager.TickManager;
import necesse.entity.mobs.PlayerMob;
import necesse.gfx.gameFont.FontManager;
import necesse.gfx.gameFont.FontOptions;

/**
 * A box that a click checks or unchecks. Without listeners it handles clicks only when
 * handleClicksIfNoEventHandlers is set.
 */
public class FormCheckBox extends FormButton {
    protected static final FontOptions fontOptions = new FontOptions(16);
    public boolean checked;
    public boolean handleClicksIfNoEventHandlers;

    public FormCheckBox(int x, int y, int width) {
        this.setPosition(x, y);
        this.width = width;
        // Fixed at 20 pixels tall to fit the 16-size text.
        this.height = 20;
    }

    @Override
    protected void pressed(InputEvent event) {
        // If this fails, super.pressed is skipped, so the event is not used and can reach later
        // components.
        if (this.clicked.hasListeners() || this.handleClicksIfNoEventHandlers) {
            this.checked = !this.checked;
            super.pressed(event);
        }
    }

    @Override
    public void draw(TickManager tickManager, PlayerMob perspective, Rectangle renderBox) {
        FontManager.bit.drawString(this.x, this.y, this.checked ? "[x]" : "[ ]", fontOptions);
    }
}
