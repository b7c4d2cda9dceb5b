/*
 * Tests the character creation step of client loading by clicking and typing into the client's
 * current loading form while ticking the server with its clients. A new player names a character
 * and finishes loading, an empty name shows an error until a name is given, the cancel button
 * disconnects, and a player the server already knows skips the form. show prints one frame of the
 * form into a captured stream so its text can be searched.
 */
package necesse.engine.network.client.loading;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

import necesse.engine.Screen;
import necesse.engine.control.InputEvent;
import necesse.engine.network.client.Client;
import necesse.engine.network.server.Server;
import necesse.engine.network.server.ServerSettings;
import necesse.engine.world.WorldSettings;

public class ClientLoadingCreateCharTest {
    private final Server server = new Server(ServerSettings.HostServer("test", 10, 14159), new WorldSettings(), 1);

    /**
     * Three rounds of the server followed by each given client, so requests and their replies are
     * handled before the asserts.
     */
    private void tick(Client... clients) {
        for (int i = 0; i < 3; i++) {
            this.server.tick();
            for (Client client : clients) {
                client.tick();
            }
        }
    }

    /**
     * A left mouse press at x,y, handed straight to the form's component rather than through a
     * screen.
     */
    private static void click(Client client, int x, int y) {
        client.loading.currentForm.component.handleInputEvent(new InputEvent(InputEvent.MOUSE_LEFT, true, x, y, (char)0), null, null);
    }

    /**
     * Clicks the name field, types each character as a key event with no position, then clicks the
     * button that submits the name.
     */
    private static void createCharacter(Client client, String name) {
        click(client, 220, 265);
        name.chars().forEach((c) -> client.loading.currentForm.component.handleInputEvent(new InputEvent(0, true, -1, -1, (char)c), null, null));
        click(client, 250, 350);
    }

    private static String show(Client client) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            // Draws the form while output is redirected; endFrame finishes the frame before the
            // stream is restored.
            client.loading.currentForm.component.draw(null, null, null);
            Screen.endFrame();
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    @Test
    public void newPlayerCreatesCharacter() {
        Client alice = new Client(this.server, 1);
        Client bob = new Client(this.server, 2);
        this.tick(alice, bob);
        createCharacter(alice, "Alice");
        this.tick(alice, bob);
        assertTrue(alice.loading.isDone());
        assertEquals("Alice", this.server.getClient(alice.getSlot()).getName());
        // Bob sees Alice's name through his own copy of her slot, but his own loading still waits
        // for his character.
        assertEquals("Alice", bob.getClient(alice.getSlot()).playerMob.playerName);
        assertFalse(bob.loading.isDone());
    }

    @Test
    public void emptyNameShowsErrorUntilNamed() {
        Client client = new Client(this.server, 1);
        this.tick(client);
        createCharacter(client, "");
        this.tick(client);
        assertTrue(show(client).contains("Your character needs a name"));
        // The click at 250,330 dismisses the error and brings the name form back.
        click(client, 250, 330);
        assertTrue(show(client).contains("Character name"));
        createCharacter(client, "Bob");
        this.tick(client);
        assertTrue(client.loading.isDone());
    }

    @Test
    public void cancelDropsConnection() {
        Client client = new Client(this.server, 1);
        this.tick(client);
        click(client, 500, 350);
        assertTrue(client.isDisconnected());
    }

    @Test
    public void knownPlayerGetsNoForm() {
        Client client = new Client(this.server, 1);
        this.tick(client);
        createCharacter(client, "Alice");
        this.tick(client);
        // Slot 1 reconnects after disconnecting; the server kept Alice's character, so loading
        // finishes with no form at all.
        client.disconnect();
        Client again = new Client(this.server, 1);
        this.tick(again);
        assertTrue(again.loading.isDone());
        assertNull(again.loading.currentForm);
    }
}
