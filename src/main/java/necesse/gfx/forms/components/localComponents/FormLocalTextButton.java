/*
 * A 32-pixel-tall button whose message is translated on every draw and centred horizontally.
 * Clicks come from FormButton, and setLocalization swaps the message at any time.
 */
package necesse.gfx.forms.components.localComponents;

import java.awt.Rectangle;

import necesse.engine.localization.message.GameMessage;
import necesse.engine.localization.message.LocalMessage;
import necesse.engine.tickManager.TickManager;
import necesse.entity.mobs.PlayerMob;
import necesse.gfx.forms.components.FormButton;
import necesse.gfx.gameFont.FontManager;
import necesse.gfx.gameFont.FontOptions;

/**
 * A button with translated text in its middle.
 */
public class FormLocalTextButton extends FormButton {
    private static final FontOptions fontOptions = new FontOptions(16);
    private GameMessage text;

    public FormLocalTextButton(String category, String key, int x, int y, int width) {
        this.text = new LocalMessage(category, key);
        this.setPosition(x, y);
        this.width = width;
        this.height = 32;
    }

    public void setLocalization(GameMessage text) {
        this.text = text;
    }

    @Override
    public void draw(TickManager tickManager, PlayerMob perspective, Rectangle renderBox) {
        String text = this.text.translate();
        // For width 100 and text 40 wide, the text starts at x + 30. y + 8 centres 16-size text in
        // the 32-pixel height.
        FontManager.bit.drawString(this.x + (this.width - FontManager.bit.getWidthCeil(text, fontOptions)) / 2, this.y + 8, text, fontOptions);
    }
}
