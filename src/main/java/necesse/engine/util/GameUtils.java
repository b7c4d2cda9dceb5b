/*
 * Shortens text to fit a pixel width, as measured by the bit font.
 */
package necesse.engine.util;

import necesse.gfx.gameFont.FontManager;
import necesse.gfx.gameFont.FontOptions;

public class GameUtils {
    /**
     * Cuts the text, ending it with "...", until it fits in maxWidth.
     */
    public static String maxString(String text, FontOptions fontOptions, int maxWidth) {
        // Text that already fits is returned without the ellipsis.
        if (FontManager.bit.getWidthCeil(text, fontOptions) <= maxWidth) {
            return text;
        }
        // Removes one character at a time. If even "..." alone is too wide, the result is just
        // "...".
        while (!text.isEmpty() && FontManager.bit.getWidthCeil(text + "...", fontOptions) > maxWidth) {
            text = text.substring(0, text.length() - 1);
        }
        return text + "...";
    }
}
