/*
 * Button colours; the dropdown button's constructor takes one.
 */
package necesse.gfx.ui;

public enum ButtonColor {
    BASE
}
