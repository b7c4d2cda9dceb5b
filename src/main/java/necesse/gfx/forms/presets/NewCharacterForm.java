/*
 * Lays out a name field and create and cancel buttons on a 400 by 160 form. The caller attaches
 * listeners to the public buttons and calls getPlayer to build a character from the typed name and
 * the look set through setLook.
 */
package necesse.gfx.forms.presets;

import necesse.entity.mobs.PlayerMob;
import necesse.gfx.HumanLook;
import necesse.gfx.forms.Form;
import necesse.gfx.forms.components.FormInputSize;
import necesse.gfx.forms.components.FormTextInput;
import necesse.gfx.forms.components.localComponents.FormLocalLabel;
import necesse.gfx.forms.components.localComponents.FormLocalTextButton;
import necesse.gfx.gameFont.FontOptions;

/**
 * Makes a character: a name, with the look it was given.
 */
public class NewCharacterForm extends Form {
    public final FormLocalTextButton createButton;
    public final FormLocalTextButton cancelButton;
    private final FormTextInput nameInput;
    private HumanLook look = new HumanLook();

    public NewCharacterForm(String name) {
        super(name, 400, 160);
        this.addComponent(new FormLocalLabel("ui", "charname", new FontOptions(16), -1, 10, 10));
        // Up to 20 characters, with no character class, so any typed character is accepted.
        this.nameInput = this.addComponent(new FormTextInput(10, 40, FormInputSize.SIZE_32_TO_40, this.getWidth() - 20, 20));
        this.createButton = this.addComponent(new FormLocalTextButton("ui", "charcreate", 4, this.getHeight() - 40, this.getWidth() / 2 - 6));
        this.cancelButton = this.addComponent(new FormLocalTextButton("ui", "connectcancel", this.getWidth() / 2 + 2, this.getHeight() - 40, this.getWidth() / 2 - 6));
    }

    public void setLook(HumanLook look) {
        this.look = look;
    }

    /**
     * Each call builds a new PlayerMob from the current field text, untrimmed. The stored
     * HumanLook object itself is assigned, not a copy.
     */
    public PlayerMob getPlayer() {
        PlayerMob player = new PlayerMob();
        player.playerName = this.nameInput.getText();
        player.look = this.look;
        return player;
    }
}
