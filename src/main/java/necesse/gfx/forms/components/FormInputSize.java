/*
 * Fixed heights for input fields; SIZE_32_TO_40 gives 32 pixels.
 */
package necesse.gfx.forms.components;

public enum FormInputSize {
    SIZE_20(20),
    SIZE_32_TO_40(32);

    public final int height;

    FormInputSize(int height) {
        this.height = height;
    }
}
