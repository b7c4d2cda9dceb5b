/*
 * Stacks components down a column by keeping a running y. Each placed component moves the cursor
 * down by its height plus any gap.
 */
package necesse.gfx.forms.components;

/**
 * Places components one below the other, from the top down.
 */
public class FormFlow {
    private int y;

    public FormFlow(int startY) {
        this.y = startY;
    }

    /**
     * x is kept and only y is set. Starting at 10, a 20-tall component lands at y 10, and the
     * cursor moves to 30.
     */
    public <T extends FormComponent> T next(T component) {
        component.setPosition(component.getX(), this.y);
        this.y += component.getHeight();
        return component;
    }

    public <T extends FormComponent> T next(T component, int gap) {
        this.next(component);
        this.y += gap;
        return component;
    }

    /**
     * Returns the cursor after the gap, for placing something by hand.
     */
    public int next(int gap) {
        this.y += gap;
        return this.y;
    }
}
