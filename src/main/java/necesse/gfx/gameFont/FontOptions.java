/*
 * Size and colour for drawing text. color changes this object in place and returns it, so every
 * holder of a shared instance sees the new colour.
 */
package necesse.gfx.gameFont;

import java.awt.Color;

public class FontOptions {
    private final int size;
    private Color color = Color.WHITE;

    public FontOptions(int size) {
        this.size = size;
    }

    public FontOptions color(Color color) {
        this.color = color;
        return this;
    }

    public int getSize() {
        return this.size;
    }

    public Color getColor() {
        return this.color;
    }
}
