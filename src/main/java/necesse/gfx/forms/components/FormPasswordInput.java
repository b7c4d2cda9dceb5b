package necesse.gfx.forms.components;

/**
 * A text input that shows a star for every character.
 */
public class FormPasswordInput extends FormTextInput {
    public FormPasswordInput(int x, int y, FormInputSize size, int width, int maxLength) {
        super(x, y, size, width, maxLength);
    }

    @Override
    protected String getDisplayText() {
        // One star per character, so the length shows but none of the content.
        return "*".repeat(this.getText().length());
    }
}
