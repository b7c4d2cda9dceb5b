/*
 * Loading phase that lets the player create or correct a character when the server asks for one.
 * The server's request arrives through submitRequireCharacter, which stores the previous look;
 * start then builds a switcher holding a character form and an error confirmation form, or
 * finishes at once if no look was stored. Pressing create sends a PacketPlayerAppearance, and the
 * phase completes only when an appearance packet for this client's own slot comes back through
 * submitPlayerAppearancePacket. Cancel on either form drops the connection.
 */
package necesse.engine.network.client.loading;

import necesse.engine.Screen;
import necesse.engine.localization.message.GameMessage;
import necesse.engine.localization.message.LocalMessage;
import necesse.engine.network.packet.PacketPlayerAppearance;
import necesse.gfx.HumanLook;
import necesse.gfx.forms.FormResizeWrapper;
import necesse.gfx.forms.FormSwitcher;
import necesse.gfx.forms.presets.ConfirmationForm;
import necesse.gfx.forms.presets.NewCharacterForm;

public class ClientLoadingCreateChar extends ClientLoadingPhase {
    private FormSwitcher switcher;
    private ConfirmationForm lookErrorForm;
    private NewCharacterForm characterForm;
    /**
     * Set by submitRequireCharacter; null means no character setup is needed.
     */
    private HumanLook previousLook;

    public ClientLoadingCreateChar(ClientLoading loading) {
        super(loading, false);
    }

    public void submitPlayerAppearancePacket(PacketPlayerAppearance packet) {
        // Appearance packets for other players' slots do not end this phase.
        if (packet.slot == this.client.getSlot()) {
            this.markDone();
        }

    }

    public void submitRequireCharacter(HumanLook previousLook, GameMessage error) {
        this.previousLook = previousLook;
        // A null look ends the phase without showing any form.
        if (previousLook == null) {
            this.markDone();
        } else {
            // The forms are updated only if start has built them and they are not disposed;
            // otherwise start picks up the stored look when it runs.
            if (this.switcher != null && !this.switcher.isDisposed()) {
                if (previousLook != null) {
                    this.characterForm.setLook(previousLook);
                }

                if (error != null) {
                    // Continue returns to the character form so the player can edit and resubmit;
                    // cancel drops the connection.
                    this.lookErrorForm.setupConfirmation(error, new LocalMessage("ui", "continuebutton"), new LocalMessage("ui", "connectcancel"), () -> {
                        this.switcher.makeCurrent(this.characterForm);
                    }, this::cancelConnection);
                    this.switcher.makeCurrent(this.lookErrorForm);
                    // Centred on the HUD after setup, the same positioning the resize callback
                    // applies.
                    this.lookErrorForm.setPosMiddle(Screen.getHudWidth() / 2, Screen.getHudHeight() / 2);
                }

            }
        }
    }

    @Override
    public FormResizeWrapper start() {
        // If no look has been supplied by the time start runs, the phase is done with no UI.
        if (this.previousLook == null) {
            this.markDone();
            return null;
        } else {
            this.switcher = new FormSwitcher();
            this.characterForm = this.switcher.addComponent(new NewCharacterForm("newCharacter"));
            this.characterForm.cancelButton.onClicked((e) -> {
                this.cancelConnection();
            });
            this.characterForm.createButton.onClicked((e) -> {
                if (this.client != null) {
                    this.client.network.sendPacket(new PacketPlayerAppearance(this.client.getSlot(), this.characterForm.getPlayer()));
                }

            });
            // Pre-fills the form with the look the server sent.
            this.characterForm.setLook(this.previousLook);
            this.lookErrorForm = this.switcher.addComponent(new ConfirmationForm("lookError", 400, 120));
            this.switcher.makeCurrent(this.characterForm);
            // The resize callback recentres both forms whenever the HUD size changes.
            return new FormResizeWrapper(this.switcher, () -> {
                this.characterForm.setPosMiddle(Screen.getHudWidth() / 2, Screen.getHudHeight() / 2);
                this.lookErrorForm.setPosMiddle(Screen.getHudWidth() / 2, Screen.getHudHeight() / 2);
            });
        }
    }

    @Override
    public void tick() {
    }

    @Override
    public void end() {
    }
}
