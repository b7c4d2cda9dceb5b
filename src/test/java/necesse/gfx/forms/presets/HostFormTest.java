/*
 * Drives the main menu's host flow through input events and reads the printed frames, where each
 * line gives x, y and a text. Setup makes the saves Alpha and Beta, copies Alpha's world file as
 * its latest backup, and opens the save list. show keeps the last non-empty frame in frame, so
 * checks read what was drawn most recently even when a later draw prints nothing. The tests cover
 * hosting a chosen save with options, selecting by double click and by controller, the backup not
 * being selectable, creating a new world, a bad port, and each way back.
 */
package necesse.gfx.forms.presets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import necesse.engine.Screen;
import necesse.engine.Settings;
import necesse.engine.control.ControllerEvent;
import necesse.engine.control.ControllerInput;
import necesse.engine.control.InputEvent;
import necesse.engine.network.server.ServerSettings;
import necesse.engine.save.Save;
import necesse.engine.state.MainMenu;
import necesse.engine.world.World;
import necesse.engine.world.WorldFileSystem;
import necesse.engine.world.WorldSettings;
import necesse.gfx.forms.controller.ControllerFocus;

public class HostFormTest {
    @TempDir
    Path dataPath;
    private MainMenu menu;
    private String frame = "";

    @BeforeEach
    public void setUp() throws Exception {
        Settings.dataPath = this.dataPath;
        // Controller focus is static, so it is cleared to keep an earlier test's focus from
        // carrying over.
        ControllerFocus.current = null;
        for (String name : new String[]{"Alpha", "Beta"}) {
            ServerSettings settings = ServerSettings.HostServer(name, 10, 14159);
            settings.worldSettings = new WorldSettings();
            new Save(settings);
        }
        // The copy appears in the list as Alpha_latestbackup.
        Files.copy(World.getWorldFile("Alpha"), World.getWorldFile("Alpha" + Save.LATEST_BACKUP_SUFFIX));
        Screen.endFrame();
        this.menu = new MainMenu();
        this.openSaveList();
    }

    /**
     * Clicks the main form's Host button, and waits until the save list has loaded.
     */
    private void openSaveList() throws InterruptedException {
        // The Host button on the main form.
        this.click(400, 300);
        // Polls up to 100 times, 20 apart, until both saves and the backup are drawn; the check
        // for " Alpha" followed by a newline matches the plain Alpha row and not the backup.
        for (int i = 0; i < 100 && !(this.frame.contains("Alpha_latestbackup") && this.frame.contains("Beta") && this.frame.contains(" Alpha\n")); i++) {
            Thread.sleep(20);
            this.show();
        }
    }

    /**
     * Draws a frame and returns what it printed: nothing when the screen did not change.
     */
    private String show() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            this.menu.draw(null);
            Screen.endFrame();
        } finally {
            System.setOut(out);
        }
        // An empty print means the screen didn't change, so frame keeps the previous one.
        if (printed.size() > 0) {
            this.frame = printed.toString();
        }
        return printed.toString();
    }

    private void click(int x, int y) {
        this.menu.handleInputEvent(new InputEvent(InputEvent.MOUSE_LEFT, true, x, y, (char)0), null);
        this.show();
    }

    private void key(int key) {
        // A key press carries no position.
        this.menu.handleInputEvent(new InputEvent(key, true, -1, -1, (char)0), null);
        this.show();
    }

    private void type(String text) {
        text.chars().forEach((c) -> this.menu.handleInputEvent(new InputEvent(0, true, -1, -1, (char)c), null));
        this.show();
    }

    private void controller(int button) {
        this.menu.handleControllerEvent(new ControllerEvent(button, true), null);
        this.show();
    }

    /**
     * Save rows are the lines that start at x 210; the second field of such a line is the row's y.
     */
    private String saveY(String name) {
        for (String line : this.frame.split("\n")) {
            if (line.startsWith("210 ") && line.endsWith(" " + name)) {
                return line.split(" ")[1];
            }
        }
        throw new AssertionError(name + " is not shown in " + this.frame);
    }

    private void clickSave(String name) {
        // Clicks 10 below the row's text y, inside the row.
        this.click(300, Integer.parseInt(this.saveY(name)) + 10);
    }

    /**
     * Clicks the port field, removes up to 6 characters with backspace, then types the new port.
     */
    private void setPort(String port) {
        this.click(300, 365);
        for (int i = 0; i < 6; i++) {
            this.key(InputEvent.KEY_BACKSPACE);
        }
        this.type(port);
    }

    @Test
    public void hostsSelectedSaveWithOptions() throws Exception {
        // Selecting Beta and then clicking 300,500 opens its options; the clicks that follow set
        // forced PvP, the password secret, 20 slots and port 15000 before Start hosting at
        // 300,470.
        this.clickSave("Beta");
        this.click(300, 500);
        assertTrue(this.frame.contains("Start hosting"));
        this.click(273, 170);
        this.click(300, 230);
        this.type("secret");
        this.click(250, 285);
        this.setPort("15000");
        this.click(300, 470);

        assertEquals(15000, this.menu.server.settings.port);
        assertEquals(20, this.menu.server.settings.slots);
        assertEquals("secret", this.menu.server.settings.password);
        // forcedPvP is also written to Beta's world settings file, not only to the running world.
        try (WorldFileSystem fileSystem = World.getFileSystem("Beta", false)) {
            assertTrue(WorldSettings.loadSettings(fileSystem.getWorldSettingsFile()).forcedPvP);
        }
        assertTrue(this.menu.server.world.settings.forcedPvP);
    }

    @Test
    public void doubleSelectsSave() {
        // Two clicks on the same save open its options.
        this.clickSave("Alpha");
        this.clickSave("Alpha");
        assertTrue(this.frame.contains("Start hosting"));
        // 450,470 leaves the options for the save list.
        this.click(450, 470);
        String y = this.saveY("Beta");
        // The controller moves the > marker, drawn at x 188, at most 3 steps down until it sits on
        // Beta's row.
        for (int i = 0; i < 3 && !this.frame.contains("\n188 " + y + " >\n"); i++) {
            this.controller(ControllerInput.MENU_DOWN);
        }
        assertTrue(this.frame.contains("\n188 " + y + " >\n"));
        assertTrue(this.frame.contains("controller " + ControllerInput.MENU_SELECT + " Select"));
        // Two selects on the same row act as the double click did.
        this.controller(ControllerInput.MENU_SELECT);
        this.controller(ControllerInput.MENU_SELECT);
        assertTrue(this.frame.contains("Start hosting"));
    }

    @Test
    public void latestBackupCannotBeSelected() {
        // Clicking the backup, pressing the options button and clicking the backup again never
        // opens Start hosting.
        this.clickSave("Alpha_latestbackup");
        this.click(300, 500);
        this.clickSave("Alpha_latestbackup");
        assertFalse(this.frame.contains("Start hosting"));
    }

    @Test
    public void newWorldGoesToOptionsAndNeedsName() {
        // A new world with no name shows an error, and 400,335 closes it; after the name Gamma is
        // typed, the options open and the world file is created.
        this.click(400, 460);
        this.click(300, 345);
        assertTrue(this.frame.contains("Your world needs a name"));
        this.click(400, 335);
        this.click(400, 460);
        this.click(220, 285);
        this.type("Gamma");
        this.click(300, 345);
        assertTrue(this.frame.contains("Start hosting"));
        assertTrue(Files.exists(World.getWorldFile("Gamma")));
    }

    @Test
    public void badPortHostsOnDefault() {
        this.clickSave("Beta");
        this.click(300, 500);
        // The field keeps only the digits, 70000, which is above the largest port, 65535, so
        // hosting falls back to the default 14159.
        this.setPort("7a0b000");
        assertTrue(this.frame.contains(" 70000\n") || this.frame.contains(" 70000_"));
        this.click(300, 470);
        assertEquals(14159, this.menu.server.settings.port);
    }

    @Test
    public void escapeAndBackButtonLeaveOptions() {
        this.clickSave("Beta");
        this.click(300, 500);
        // Escape, key 256, leaves the options and returns to the save list that shows New world.
        this.key(256);
        assertTrue(this.frame.contains("New world"));
        this.click(300, 500);
        assertTrue(this.frame.contains("Start hosting"));
        this.controller(ControllerInput.MENU_BACK);
        assertTrue(this.frame.contains("New world"));
    }

    @Test
    public void escapeBackButtonAndControllerLeaveSaveListForMainForm() throws Exception {
        // Escape, the back button at 500,500 and the controller back each return to the main form,
        // whose frame holds only the Host line; the list is then opened again for the next way
        // back.
        for (Runnable back : new Runnable[]{() -> this.key(256), () -> this.click(500, 500), () -> this.controller(ControllerInput.MENU_BACK)}) {
            back.run();
            assertEquals("--- frame\n384 292 Host\n", this.frame);
            this.openSaveList();
            assertTrue(this.frame.contains("New world") && this.frame.contains("Beta"));
        }
    }
}
