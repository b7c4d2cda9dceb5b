package necesse.gfx.forms;

import necesse.gfx.forms.components.FormComponent;

/**
 * A component to show, with what places it again when the window is resized.
 */
public class FormResizeWrapper {
    public final FormComponent component;
    public final Runnable onResize;

    public FormResizeWrapper(FormComponent component, Runnable onResize) {
        this.component = component;
        this.onResize = onResize;
    }
}
