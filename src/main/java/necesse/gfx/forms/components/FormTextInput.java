/*
 * Edits a single line of text with the mouse and keyboard. A left press decides whether typing is
 * on. While typing, character events append to text, subject to the length limit and the allowed
 * character class, and a backspace press removes the last character. getDisplayText is what gets
 * drawn, so subclasses can change the shown text while getText still returns the real one.
 */
package necesse.gfx.forms.components;

import java.awt.Rectangle;

import necesse.engine.control.InputEvent;
import necesse.engine.tickManager.TickManager;
import necesse.entity.mobs.PlayerMob;
import necesse.gfx.gameFont.FontManager;
import necesse.gfx.gameFont.FontOptions;

/**
 * A field to type text into. A click on it starts typing, a click elsewhere stops it.
 */
public class FormTextInput extends FormComponent {
    private static final FontOptions fontOptions = new FontOptions(16);
    private final int maxLength;
    private String text = "";
    private String regexMatch;
    private boolean typing;

    public FormTextInput(int x, int y, FormInputSize size, int width, int maxLength) {
        this.setPosition(x, y);
        this.width = width;
        this.height = size.height;
        this.maxLength = maxLength;
    }

    /**
     * Bypasses maxLength and regexMatch, which only check typed characters.
     */
    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }

    /**
     * Only characters of this regex character class, such as "0-9", can be typed.
     */
    public void setRegexMatch(String regexMatch) {
        this.regexMatch = regexMatch;
    }

    protected String getDisplayText() {
        return this.text;
    }

    @Override
    public void handleInputEvent(InputEvent event, TickManager tickManager, PlayerMob perspective) {
        if (event.getID() == InputEvent.MOUSE_LEFT && event.state) {
            // Any left press updates typing, so a press elsewhere stops it. That press is not
            // used, so the component under it still gets it.
            this.typing = this.isMouseOver(event);
            if (this.typing) {
                event.use();
            }
        } else if (this.typing && event.isCharacterEvent()) {
            String character = String.valueOf(event.character);
            // The class is wrapped in brackets: "0-9" becomes "[0-9]", which allows one digit. A
            // null class allows any character.
            if (this.text.length() < this.maxLength && (this.regexMatch == null || character.matches("[" + this.regexMatch + "]"))) {
                this.text += character;
            }
            // Used even when rejected, so a character typed here never reaches another component.
            event.use();
        } else if (this.typing && event.state && event.getID() == InputEvent.KEY_BACKSPACE && !this.text.isEmpty()) {
            this.text = this.text.substring(0, this.text.length() - 1);
            event.use();
        }
    }

    @Override
    public void draw(TickManager tickManager, PlayerMob perspective, Rectangle renderBox) {
        // Centres 16-pixel text vertically: a height of 32 gives y + 8. While typing, an "_"
        // cursor follows the text.
        FontManager.bit.drawString(this.x + 4, this.y + (this.height - 16) / 2, this.getDisplayText() + (this.typing ? "_" : ""), fontOptions);
    }
}
