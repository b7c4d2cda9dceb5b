/*
 * A form with a centred message and two buttons of equal width, side by side along the bottom. The
 * label and buttons start with empty keys. setupConfirmation fills in their messages and the two
 * callbacks, and it must run before any click, because the button listeners call the stored
 * Runnables.
 */
package necesse.gfx.forms.presets;

import necesse.engine.localization.message.GameMessage;
import necesse.gfx.forms.Form;
import necesse.gfx.forms.components.localComponents.FormLocalLabel;
import necesse.gfx.forms.components.localComponents.FormLocalTextButton;
import necesse.gfx.gameFont.FontOptions;

/**
 * A message with a confirm and a cancel button.
 */
public class ConfirmationForm extends Form {
    private final FormLocalLabel messageLabel;
    private final FormLocalTextButton confirmButton;
    private final FormLocalTextButton cancelButton;
    private Runnable confirmPressed;
    private Runnable cancelPressed;

    public ConfirmationForm(String name, int width, int height) {
        super(name, width, height);
        // Align 0 centres the message on width / 2.
        this.messageLabel = this.addComponent(new FormLocalLabel("", "", new FontOptions(16), 0, width / 2, 10));
        // For width 400, confirm spans 4 to 198 and cancel spans 202 to 396, leaving 4 pixels at
        // each edge and between the buttons.
        this.confirmButton = this.addComponent(new FormLocalTextButton("", "", 4, height - 40, width / 2 - 6));
        this.confirmButton.onClicked((e) -> this.confirmPressed.run());
        this.cancelButton = this.addComponent(new FormLocalTextButton("", "", width / 2 + 2, height - 40, width / 2 - 6));
        this.cancelButton.onClicked((e) -> this.cancelPressed.run());
    }

    /**
     * Can be called again to reuse the form for another question.
     */
    public void setupConfirmation(GameMessage message, GameMessage confirmText, GameMessage cancelText, Runnable confirmPressed, Runnable cancelPressed) {
        this.messageLabel.setLocalization(message);
        this.confirmButton.setLocalization(confirmText);
        this.cancelButton.setLocalization(cancelText);
        this.confirmPressed = confirmPressed;
        this.cancelPressed = cancelPressed;
    }
}
