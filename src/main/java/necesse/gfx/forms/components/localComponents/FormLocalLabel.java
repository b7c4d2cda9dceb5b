/*
 * Draws a GameMessage, translated on every draw, so a new message from setLocalization shows on
 * the next frame. The text is placed around x as align says.
 */
package necesse.gfx.forms.components.localComponents;

import java.awt.Rectangle;

import necesse.engine.localization.message.GameMessage;
import necesse.engine.localization.message.LocalMessage;
import necesse.engine.tickManager.TickManager;
import necesse.entity.mobs.PlayerMob;
import necesse.gfx.forms.components.FormComponent;
import necesse.gfx.gameFont.FontManager;
import necesse.gfx.gameFont.FontOptions;

/**
 * A line of translated text. Align -1 puts x at its left, 0 at its middle and 1 at its right.
 */
public class FormLocalLabel extends FormComponent {
    private final FontOptions fontOptions;
    private final int align;
    private GameMessage message;

    public FormLocalLabel(GameMessage message, FontOptions fontOptions, int align, int x, int y) {
        this.message = message;
        this.fontOptions = fontOptions;
        this.align = align;
        this.setPosition(x, y);
        // The height is the font size, and the width stays 0.
        this.height = fontOptions.getSize();
    }

    public FormLocalLabel(String category, String key, FontOptions fontOptions, int align, int x, int y) {
        this(new LocalMessage(category, key), fontOptions, align, x, y);
    }

    public void setLocalization(GameMessage message) {
        this.message = message;
    }

    @Override
    public void draw(TickManager tickManager, PlayerMob perspective, Rectangle renderBox) {
        String text = this.message.translate();
        int textWidth = FontManager.bit.getWidthCeil(text, this.fontOptions);
        // The offset is textWidth * (align + 1) / 2. For text 80 wide, align -1 shifts by 0, align
        // 0 by 40 and align 1 by 80.
        FontManager.bit.drawString(this.x - textWidth * (this.align + 1) / 2, this.y, text, this.fontOptions);
    }
}
