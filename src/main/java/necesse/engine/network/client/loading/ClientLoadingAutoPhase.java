/*
 * Base for loading phases that need no player input. start builds a 400 by 40 form with one label
 * showing the loading message, centred on the HUD whenever its resize callback runs. Subclasses
 * can change the text and pause themselves with setWait and isWaiting.
 */
package necesse.engine.network.client.loading;

import necesse.engine.Screen;
import necesse.engine.localization.message.GameMessage;
import necesse.gfx.forms.Form;
import necesse.gfx.forms.FormResizeWrapper;
import necesse.gfx.forms.components.localComponents.FormLocalLabel;
import necesse.gfx.gameFont.FontOptions;

/**
 * A phase that runs by itself and shows a loading message meanwhile.
 */
public abstract class ClientLoadingAutoPhase extends ClientLoadingPhase {
    private FormLocalLabel messageLabel;
    private long waitUntil;

    public ClientLoadingAutoPhase(ClientLoading loading, boolean done) {
        super(loading, done);
    }

    public abstract GameMessage getLoadingMessage();

    public void updateLoadingMessage() {
        // The label exists only after start, so calling this earlier does nothing.
        if (this.messageLabel != null) {
            this.messageLabel.setLocalization(this.getLoadingMessage());
        }
    }

    public boolean isWaiting() {
        return System.currentTimeMillis() < this.waitUntil;
    }

    public void setWait(int milliseconds) {
        // Measured from the wall clock: setWait(500) makes isWaiting true for the next half
        // second.
        this.waitUntil = System.currentTimeMillis() + milliseconds;
    }

    @Override
    public FormResizeWrapper start() {
        Form form = new Form("loading", 400, 40);
        this.messageLabel = form.addComponent(new FormLocalLabel(this.getLoadingMessage(), new FontOptions(20), 0, form.getWidth() / 2, 10));
        return new FormResizeWrapper(form, () -> form.setPosMiddle(Screen.getHudWidth() / 2, Screen.getHudHeight() / 2));
    }
}
