package necesse.gfx.gameFont;

import necesse.engine.Screen;

/**
 * Stand-in for the renderer's fonts: text and its colour are handed to the headless Screen, and every
 * character is half as wide as the font is high.
 */
public class FontManager {
    public static final GameFont bit = new GameFont();

    public static class GameFont {
        public void drawString(float x, float y, String text, FontOptions fontOptions) {
            Screen.drawText(x, y, text, fontOptions.getColor());
        }

        public int getWidthCeil(String text, FontOptions fontOptions) {
            return text.length() * fontOptions.getSize() / 2;
        }
    }
}
