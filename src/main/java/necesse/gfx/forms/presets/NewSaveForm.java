/*
 * Lets a player type a world name, then create a world or go back. The create button trims the
 * name. An empty result goes to error with a translated message; otherwise it builds host
 * ServerSettings from the global slot and port settings, with fresh WorldSettings, and passes them
 * to createPressed. Subclasses supply the three callbacks. On a window resize the form recentres
 * on the HUD.
 */
package necesse.gfx.forms.presets;

import necesse.engine.Screen;
import necesse.engine.Settings;
import necesse.engine.localization.Localization;
import necesse.engine.network.server.ServerSettings;
import necesse.engine.world.WorldSettings;
import necesse.gfx.forms.Form;
import necesse.gfx.forms.components.FormInputSize;
import necesse.gfx.forms.components.FormTextInput;
import necesse.gfx.forms.components.localComponents.FormLocalLabel;
import necesse.gfx.forms.components.localComponents.FormLocalTextButton;
import necesse.gfx.gameFont.FontOptions;

/**
 * Names a new world. Create hands on its settings; an empty name is refused through error.
 */
public abstract class NewSaveForm extends Form {
    private final FormTextInput nameInput;

    /**
     * The name field starts with worldName, or empty for null.
     */
    public NewSaveForm(String worldName) {
        super("newSave", 400, 140);
        this.addComponent(new FormLocalLabel("ui", "worldname", new FontOptions(16), -1, 10, 10));
        // Up to 30 characters.
        this.nameInput = this.addComponent(new FormTextInput(10, 40, FormInputSize.SIZE_32_TO_40, this.getWidth() - 20, 30));
        // Letters, digits, space, underscore and hyphen; the trailing "-" in the class is a
        // literal hyphen.
        this.nameInput.setRegexMatch("a-zA-Z0-9 _-");
        if (worldName != null) {
            this.nameInput.setText(worldName);
        }
        this.addComponent(new FormLocalTextButton("ui", "createworld", 4, this.getHeight() - 40, this.getWidth() / 2 - 6)).onClicked((e) -> {
            // Trimmed, so a name of only spaces counts as empty.
            String name = this.nameInput.getText().trim();
            if (name.isEmpty()) {
                this.error(Localization.translate("ui", "worldnameempty"));
            } else {
                ServerSettings settings = ServerSettings.HostServer(name, Settings.serverSlots, Settings.serverPort);
                settings.worldSettings = new WorldSettings();
                this.createPressed(settings);
            }
        });
        this.addComponent(new FormLocalTextButton("ui", "backbutton", this.getWidth() / 2 + 2, this.getHeight() - 40, this.getWidth() / 2 - 6)).onClicked((e) -> this.backPressed());
    }

    @Override
    public void onWindowResized() {
        super.onWindowResized();
        // super runs first so the children update, then the form is centred on the HUD.
        this.setPosMiddle(Screen.getHudWidth() / 2, Screen.getHudHeight() / 2);
    }

    public abstract void createPressed(ServerSettings settings);

    public abstract void error(String error);

    public abstract void backPressed();
}
