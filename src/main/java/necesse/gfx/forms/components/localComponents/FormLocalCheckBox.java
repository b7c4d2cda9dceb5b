/*
 * Adds text, translated once when the box is built, to the right of the check box. The width
 * covers the box and the text, so clicking the text also toggles the box.
 */
package necesse.gfx.forms.components.localComponents;

import java.awt.Rectangle;

import necesse.engine.localization.Localization;
import necesse.engine.tickManager.TickManager;
import necesse.entity.mobs.PlayerMob;
import necesse.gfx.forms.components.FormCheckBox;
import necesse.gfx.gameFont.FontManager;

/**
 * A check box with translated text beside it.
 */
public class FormLocalCheckBox extends FormCheckBox {
    private final String text;

    public FormLocalCheckBox(String category, String key, int x, int y) {
        // The width of 0 is replaced below, once the text is known.
        super(x, y, 0);
        this.text = Localization.translate(category, key);
        // 30 pixels for the "[x]" marker and its gap, then the text's width at the shared 16-size
        // font.
        this.width = 30 + FontManager.bit.getWidthCeil(this.text, fontOptions);
    }

    @Override
    public void draw(TickManager tickManager, PlayerMob perspective, Rectangle renderBox) {
        super.draw(tickManager, perspective, renderBox);
        FontManager.bit.drawString(this.x + 30, this.y, this.text, fontOptions);
    }
}
