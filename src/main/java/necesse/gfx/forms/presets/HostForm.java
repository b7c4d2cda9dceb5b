/*
 * Main menu flow for hosting a world, built from a save list, a new-world form and a server
 * options form that are shown one at a time. Choosing a save, whether by double select, the select
 * button or creating a new world, goes through selectSave. selectSave stores the save and resets
 * the options form. The start button calls host, which writes the forced PvP choice into the world
 * settings file, builds server settings from the options and hands them to the menu. Escape and
 * controller back step from the options to the save list, and from the save list to backPressed.
 */
package necesse.gfx.forms.presets;

import java.awt.Rectangle;
import java.io.IOException;
import java.util.zip.ZipError;

import necesse.engine.Screen;
import necesse.engine.Settings;
import necesse.engine.control.ControllerEvent;
import necesse.engine.control.ControllerInput;
import necesse.engine.control.InputEvent;
import necesse.engine.localization.Localization;
import necesse.engine.network.server.ServerSettings;
import necesse.engine.save.Save;
import necesse.engine.state.MainMenu;
import necesse.engine.tickManager.TickManager;
import necesse.engine.world.World;
import necesse.engine.world.WorldFileSystem;
import necesse.entity.mobs.PlayerMob;
import necesse.gfx.forms.Form;
import necesse.gfx.forms.FormSwitcher;
import necesse.gfx.forms.components.FormCheckBox;
import necesse.gfx.forms.components.FormComponentList;
import necesse.gfx.forms.components.FormDropdownSelectionButton;
import necesse.gfx.forms.components.FormFlow;
import necesse.gfx.forms.components.FormInputSize;
import necesse.gfx.forms.components.FormPasswordInput;
import necesse.gfx.forms.components.FormSlider;
import necesse.gfx.forms.components.FormTextInput;
import necesse.gfx.forms.components.lists.FormSaveList;
import necesse.gfx.forms.components.localComponents.FormLocalCheckBox;
import necesse.gfx.forms.components.localComponents.FormLocalLabel;
import necesse.gfx.forms.components.localComponents.FormLocalTextButton;
import necesse.gfx.gameFont.FontOptions;
import necesse.gfx.ui.ButtonColor;

public class HostForm extends FormSwitcher {

    private MainMenu menu;

    private NewSaveForm newSave;

    private Form saveSelect;
    private Form optionsSelect;

    /**
     * Save stored by selectSave and used by the start button; it stays set after returning to the
     * save list.
     */
    private Save selectedSave;

    private FormSaveList saveList;
    private FormDropdownSelectionButton<ServerSettings.SteamLobbyType> lobbyTypeSelect;
    private FormComponentList portInputHide;
    private FormTextInput passwordInput;
    private FormTextInput portInput;
    private FormSlider slotsSlider;
    private FormCheckBox allowConnectByIP;
    private FormCheckBox forcedPvP;
    private FormLocalTextButton selectSaveButton;

    public HostForm(MainMenu menu) {
        this.menu = menu;

        // The save list fills the form except the bottom 80 px, which holds two button rows 40 px
        // apart.
        saveSelect = addComponent(new Form("hostSaveSelect", 400, 460));
        saveList = saveSelect.addComponent(new FormSaveList(0, 0, saveSelect.getWidth(), saveSelect.getHeight() - 80));
        saveList.onDoubleSelect(e -> {
            // Latest backup saves cannot be opened by double select.
            if (!Save.isLatestBackup(e.save.fileName)) {
                selectSave(e.save);
            }
        });
        saveSelect.addComponent(new FormLocalTextButton("ui", "hostnewworld", 4, saveSelect.getHeight() - 80, saveSelect.getWidth() - 8))
                .onClicked(e -> makeCurrent(newSave));
        selectSaveButton = saveSelect.addComponent(new FormLocalTextButton("ui", "selectsave", 4, saveSelect.getHeight() - 40, saveSelect.getWidth() / 2 - 6));
        selectSaveButton.onClicked(e -> {
            // There is no backup check here. The button is kept inactive by draw via
            // canSelectSave, and selectSave ignores null.
            selectSave(saveList.getSelectedSave());
            e.from.playTickSound();
        });
        saveSelect.addComponent(new FormLocalTextButton("ui", "backbutton", saveSelect.getWidth() / 2 + 2, saveSelect.getHeight() - 40, saveSelect.getWidth() / 2 - 6))
                .onClicked(e -> backPressed());


        this.newSave = addComponent(new NewSaveForm(null) {
            @Override
            public void createPressed(ServerSettings settings) {
                try {
                    // If world creation fails, selectSave is never reached, so the player stays on
                    // the new-world form and sees the error text.
                    HostForm.this.selectSave(new Save(settings));
                } catch (IOException | ZipError ex) {
                    menu.notice(Localization.translate("misc", "createworldfailed") + "\n\n\"" + ex.getMessage() + "\"");
                    ex.printStackTrace();
                }
            }

            @Override
            public void error(String error) {
                menu.notice(error);
            }

            @Override
            public void backPressed() {
                HostForm.this.makeCurrent(HostForm.this.saveSelect);
            }
        });

        FormFlow optionsFlow = new FormFlow(4);
        // Option rows are positioned through optionsFlow in the order they are added.
        optionsSelect = addComponent(new Form("hostOptionsSelect", 320, 400));
        optionsSelect.addComponent(optionsFlow.next(new FormLocalLabel("ui", "steamlobbytype", new FontOptions(16), -1, 4, 0), 5));
        lobbyTypeSelect = optionsSelect
                .addComponent(
                        optionsFlow.next(
                                new FormDropdownSelectionButton<ServerSettings.SteamLobbyType>(
                                        5, 0, FormInputSize.SIZE_20, ButtonColor.BASE, optionsSelect.getWidth() - 10),
                                5));
        // Offers every lobby type in enum order.
        for (ServerSettings.SteamLobbyType value : ServerSettings.SteamLobbyType.values()) {
            lobbyTypeSelect.options.add(value, value.displayName);
        }
        optionsSelect.addComponent(optionsFlow.next(new FormLocalLabel("ui", "playerslots", new FontOptions(16), -1, 4, 0)));
        slotsSlider = optionsSelect.addComponent(optionsFlow.next(
                new FormSlider("", 10, 0, 50, 1, 250, optionsSelect.getWidth() - 20, new FontOptions(12)), 5));
        slotsSlider.drawValueInPercent = false;
        optionsSelect.addComponent(optionsFlow.next(new FormLocalLabel("ui", "password", new FontOptions(16), -1, 4, 0)));
        passwordInput = optionsSelect.addComponent(
                optionsFlow.next(
                        new FormPasswordInput(
                                4, 0, FormInputSize.SIZE_32_TO_40, optionsSelect.getWidth() - 8, 50),
                        8));
        optionsSelect.addComponent(optionsFlow.next(new FormLocalLabel("ui", "passwordtip", new FontOptions(12), -1, 4, 0), 10));
        forcedPvP = optionsSelect.addComponent(optionsFlow.next(new FormLocalCheckBox("ui", "forcedpvpbox", 5, 0), 5));
        forcedPvP.handleClicksIfNoEventHandlers = true;
        optionsFlow.next(5);
        allowConnectByIP = optionsSelect.addComponent(optionsFlow.next(new FormLocalCheckBox("ui", "allowconnectbyip", 5, 0), 5));
        // Shows the port field only while IP connections are allowed.
        allowConnectByIP.onClicked((e) -> {
            this.portInputHide.setHidden(!((FormCheckBox) e.from).checked);
        });
        // Holds the port label and the port input so that both hide together.
        portInputHide = optionsSelect.addComponent(new FormComponentList());
        portInputHide.addComponent(optionsFlow.next(new FormLocalLabel("ui", "hostport", new FontOptions(16), -1, 4, 0)));
        portInput = portInputHide.addComponent(
                optionsFlow.next(
                        new FormTextInput(
                                4, 0, FormInputSize.SIZE_32_TO_40, optionsSelect.getWidth() - 8, 6),
                        10));
        // Limits the port input to digits.
        portInput.setRegexMatch("0-9");
        optionsSelect.addComponent(new FormLocalTextButton("ui", "hoststart", 4, optionsSelect.getHeight() - 40, optionsSelect.getWidth() / 2 - 6))
                .onClicked((e) -> {
                    host(selectedSave);
                });
        optionsSelect.addComponent(new FormLocalTextButton("ui", "cancelbutton", optionsSelect.getWidth() / 2 + 2, optionsSelect.getHeight() - 40, optionsSelect.getWidth() / 2 - 6))
                .onClicked(e -> makeCurrent(saveSelect));

        // Centres both sub-forms once they exist.
        onWindowResized();

        makeCurrent(saveSelect);
    }

    @Override
    public void handleInputEvent(InputEvent event, TickManager tickManager, PlayerMob perspective) {
        // Acts only on key presses, not on releases.
        if (event.state) {
            // 256 is the escape key
            if (event.getID() == 256) {
                // Escape on the new-world form is not consumed here and passes on to super.
                if (isCurrent(saveSelect)) {
                    backPressed();
                    event.use();
                } else if (isCurrent(optionsSelect)) {
                    makeCurrent(saveSelect);
                    event.use();
                }
            }
        }
        super.handleInputEvent(event, tickManager, perspective);
    }

    @Override
    public void handleControllerEvent(ControllerEvent event, TickManager tickManager, PlayerMob perspective) {
        // The controller back and main menu buttons mirror the escape handling above.
        if (event.buttonState && (event.getState() == ControllerInput.MENU_BACK || event.getState() == ControllerInput.MAIN_MENU)) {
            if (isCurrent(saveSelect)) {
                backPressed();
                event.use();
            } else if (isCurrent(optionsSelect)) {
                makeCurrent(saveSelect);
                event.use();
            }
        }
        super.handleControllerEvent(event, tickManager, perspective);
    }

    @Override
    public void onWindowResized() {
        super.onWindowResized();
        this.saveSelect.setPosMiddle(Screen.getHudWidth() / 2, Screen.getHudHeight() / 2);
        this.optionsSelect.setPosMiddle(Screen.getHudWidth() / 2, Screen.getHudHeight() / 2);
    }

    /**
     * Empty here, so leaving the save list does nothing unless a subclass overrides it.
     */
    public void backPressed() {
    }

    /**
     * Reloads the list in the background and shows it; entries appear as the loader finds them.
     */
    public void loadSaves() {
        saveList.loadSaves();
        makeCurrent(saveSelect);
    }

    public boolean canSelectSave() {
        // False when nothing is selected or the selection is a latest backup; draw uses this to
        // disable the select button each frame.
        return saveList.getSelectedSave() != null && !Save.isLatestBackup(saveList.getSelectedSave().fileName);
    }

    public void selectSave(Save save) {
        if (save == null) {
            return;
        }
        this.selectedSave = save;
        // Every selection resets the options: a friends-visible lobby, IP connections on with the
        // port shown, port and slots taken from Settings, and PvP taken from the save's world
        // settings. The password field keeps its previous text.
        makeCurrent(optionsSelect);
        this.lobbyTypeSelect.setSelected(ServerSettings.SteamLobbyType.VisibleToFriends, ServerSettings.SteamLobbyType.VisibleToFriends.displayName);
        this.allowConnectByIP.checked = true;
        this.portInputHide.setHidden(false);
        this.portInput.setText(Integer.toString(Settings.serverPort));
        this.slotsSlider.setValue(Settings.serverSlots);
        this.forcedPvP.checked = save.worldSettings().forcedPvP;
    }

    public void host(Save save) {
        if (save == null) {
            return;
        }

        int port;
        try {
            // Empty, non-numeric or out-of-range text falls back to 14159. For example, "70000"
            // gives 14159, while "7777" is used as typed.
            port = Integer.parseInt(portInput.getText());
            if (port < 0 || port > 65535) {
                // Ports below 0 or above 65535 are sent to the fallback through the catch below.
                throw new Exception("Port out of range");
            }
        } catch (Exception e) {
            port = 14159;
        }
        int slots = slotsSlider.getValue();

        // Written into the world settings file before hosting; a write failure is only printed,
        // and hosting still goes ahead.
        save.worldSettings().forcedPvP = forcedPvP.checked;
        // try-with-resources closes the file system whether or not the write succeeds.
        try (WorldFileSystem fileSystem = World.getFileSystem(save.fileName, true)) {
            save.worldSettings().saveSettings(fileSystem.getWorldSettingsFile());
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            ServerSettings settings = ServerSettings.HostServer(save.fileName, slots, port);
            settings.password = passwordInput.getText();
            settings.steamLobbyType = lobbyTypeSelect.getSelected();
            settings.allowConnectByIP = allowConnectByIP.checked;
            // A world that carries its own server settings passes on its creation settings on top
            // of the chosen options.
            if (save.serverSettings != null) {
                settings.copyCreationSettings(save.serverSettings);
            }
            menu.host(save, settings, MainMenu.ConnectFrom.Host);
        } catch (Exception e) {
            menu.notice("Error hosting " + save.fileName);
            e.printStackTrace();
        }
    }

    @Override
    public void draw(TickManager tickManager, PlayerMob perspective, Rectangle renderBox) {
        // Refreshed every frame, because the selection and the loading state change outside any
        // event this form sees.
        this.selectSaveButton.setActive(canSelectSave());
        super.draw(tickManager, perspective, renderBox);
    }
}
