/*
 * Drives the menu screens and a hosted game from one place. A FormSwitcher shows the main, host or
 * notice form until host creates a server and the local client. After that the client's loading
 * form, if any, takes over input and drawing. While a game runs, tick steps the server and then
 * the client, and when the client reports a disconnect it drops both and reopens the host form
 * with a fresh save list. Input, controller and draw calls all go to whichever component
 * getCurrentComponent picks.
 */
package necesse.engine.state;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Random;

import necesse.engine.Screen;
import necesse.engine.control.ControllerEvent;
import necesse.engine.control.ControllerInput;
import necesse.engine.control.InputEvent;
import necesse.engine.localization.message.StaticMessage;
import necesse.engine.network.client.Client;
import necesse.engine.network.server.Server;
import necesse.engine.network.server.ServerSettings;
import necesse.engine.save.Save;
import necesse.engine.tickManager.TickManager;
import necesse.gfx.forms.Form;
import necesse.gfx.forms.FormSwitcher;
import necesse.gfx.forms.components.FormComponent;
import necesse.gfx.forms.components.localComponents.FormLocalLabel;
import necesse.gfx.forms.components.localComponents.FormLocalTextButton;
import necesse.gfx.forms.controller.ControllerFocus;
import necesse.gfx.forms.presets.HostForm;
import necesse.gfx.gameFont.FontOptions;

/**
 * The main menu: its main form, whose Host button opens the host form, and once a world is hosted,
 * the player's own client loading into it. A dropped connection brings the host form back.
 */
public class MainMenu {
    public enum ConnectFrom {
        Host
    }

    /**
     * One random value per menu, handed to both the server and the local client in host.
     */
    private final long authentication = new Random().nextLong();
    private final FormSwitcher forms = new FormSwitcher();
    private final Form mainForm;
    private final HostForm hostForm;
    private final Form noticeForm;
    private final FormLocalLabel noticeLabel;
    public Server server;
    public Client client;

    public MainMenu() {
        // Back on the host form returns to the main form.
        this.hostForm = this.forms.addComponent(new HostForm(this) {
            @Override
            public void backPressed() {
                MainMenu.this.forms.makeCurrent(MainMenu.this.mainForm);
            }
        });
        this.mainForm = this.forms.addComponent(new Form("main", 400, 40));
        // Reloads the save list each time the host form opens, so worlds written since the last
        // visit show up.
        this.mainForm.addComponent(new FormLocalTextButton("ui", "hostbutton", 4, 4, 392)).onClicked((e) -> {
            this.forms.makeCurrent(this.hostForm);
            this.hostForm.loadSaves();
        });
        // Centered once, from the HUD size at construction.
        this.mainForm.setPosMiddle(Screen.getHudWidth() / 2, Screen.getHudHeight() / 2);
        this.noticeForm = this.forms.addComponent(new Form("notice", 400, 120));
        this.noticeLabel = this.noticeForm.addComponent(new FormLocalLabel(new StaticMessage(""), new FontOptions(16), 0, 200, 10));
        // OK on a notice always leads to the host form, whatever form was shown before.
        this.noticeForm.addComponent(new FormLocalTextButton("ui", "okbutton", 100, 80, 200)).onClicked((e) -> this.forms.makeCurrent(this.hostForm));
        this.noticeForm.setPosMiddle(Screen.getHudWidth() / 2, Screen.getHudHeight() / 2);
        this.forms.makeCurrent(this.mainForm);
    }

    /**
     * Shows a message that the player closes.
     */
    public void notice(String text) {
        this.noticeLabel.setLocalization(new StaticMessage(text));
        this.forms.makeCurrent(this.noticeForm);
    }

    /**
     * Starts the server for the save with the settings, and connects the player's own client.
     */
    public void host(Save save, ServerSettings settings, ConnectFrom connectFrom) {
        // Takes the world settings from the save rather than from settings. Once client is set,
        // tick and getCurrentComponent switch to game mode.
        this.server = new Server(settings, save.worldSettings(), this.authentication);
        this.client = new Client(this.server, this.authentication);
        System.out.println("Hosting " + save.fileName + " on port " + settings.port + " with " + settings.slots + " slots");
    }

    /**
     * What the screen shows: the forms, the current loading phase's form, or nothing in game.
     */
    public FormComponent getCurrentComponent() {
        if (this.client == null) {
            return this.forms;
        }
        // In game, null means there is no loading phase or it has no form, so input and drawing
        // through this class do nothing.
        return this.client.loading == null || this.client.loading.currentForm == null ? null : this.client.loading.currentForm.component;
    }

    public void handleInputEvent(InputEvent event, TickManager tickManager) {
        FormComponent component = this.getCurrentComponent();
        if (component != null) {
            component.handleInputEvent(event, tickManager, null);
        }
    }

    /**
     * Up and down move the controller's focus; other buttons go to the screen.
     */
    public void handleControllerEvent(ControllerEvent event, TickManager tickManager) {
        FormComponent component = this.getCurrentComponent();
        if (component == null) {
            return;
        }
        if (event.getState() == ControllerInput.MENU_UP || event.getState() == ControllerInput.MENU_DOWN) {
            // Rebuilds the focus list over the full HUD area on each press, then finds the current
            // focus's position in it.
            ArrayList<ControllerFocus> foci = new ArrayList<>();
            component.addNextControllerFocus(foci, 0, 0, null, new Rectangle(Screen.getHudWidth(), Screen.getHudHeight()), false);
            int index = -1;
            for (int i = 0; i < foci.size(); i++) {
                if (ControllerFocus.isCurrent(foci.get(i).handler)) {
                    index = i;
                }
            }
            // With no current focus the index stays -1, so down picks the first entry and up is
            // clamped to it as well. The result is clamped to the list ends, e.g. up from index 0
            // stays at 0.
            index += event.getState() == ControllerInput.MENU_UP ? -1 : 1;
            ControllerFocus.current = foci.isEmpty() ? null : foci.get(Math.max(0, Math.min(foci.size() - 1, index)));
        } else {
            component.handleControllerEvent(event, tickManager, null);
        }
    }

    public void tick() {
        if (this.client != null) {
            // Server ticks first, then client, and both run only while a client exists.
            this.server.tick();
            this.client.tick();
            // Clearing both references makes getCurrentComponent return the forms again, and the
            // host form is shown with a reloaded save list.
            if (this.client.isDisconnected()) {
                this.server = null;
                this.client = null;
                this.forms.makeCurrent(this.hostForm);
                this.hostForm.loadSaves();
            }
        }
    }

    public void draw(TickManager tickManager) {
        FormComponent component = this.getCurrentComponent();
        if (component != null) {
            component.draw(tickManager, null, new Rectangle(Screen.getHudWidth(), Screen.getHudHeight()));
        }
    }
}
