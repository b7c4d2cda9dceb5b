/*
 * Tests the recipes phase of client loading, with one server and clients that share the static
 * Recipes list in a single process. serverTick swaps the server's recipe list in for one server
 * tick and then puts the client's list back, so the two sides can hold different lists. The tests
 * cover a client with matching recipes finishing at once, a client downloading missing recipes
 * over several rounds and then reusing what it stored, and the server dropping out-of-range
 * requests while the client reports an unexpected recipe.
 */
package necesse.engine.network.client.loading;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import necesse.engine.Settings;
import necesse.engine.network.client.Client;
import necesse.engine.network.packet.PacketRecipe;
import necesse.engine.network.packet.PacketRecipeRequest;
import necesse.engine.network.server.Server;
import necesse.engine.network.server.ServerSettings;
import necesse.engine.world.WorldSettings;
import necesse.inventory.recipe.Recipe;
import necesse.inventory.recipe.RecipeListBuilder;
import necesse.inventory.recipe.Recipes;

public class ClientLoadingRecipesTest {
    @TempDir
    Path dataPath;
    private Server server;

    @BeforeEach
    public void setUp() {
        Settings.dataPath = this.dataPath;
        // Recipes are static, so each test starts from the defaults rather than from what an
        // earlier test left.
        Recipes.loadDefaultRecipes();
        this.server = new Server(ServerSettings.HostServer("remote", 10, 14159), new WorldSettings(), 1);
    }

    /**
     * Puts each recipe at its own index in a builder sized to the list and applies it, which makes
     * it the current list.
     */
    private static void useList(List<Recipe> list) {
        RecipeListBuilder builder = Recipes.getBuilder(list.size());
        for (int i = 0; i < list.size(); i++) {
            builder.putRecipe(i, list.get(i));
        }
        builder.applyToList();
    }

    /**
     * Ticks the server while the current recipes are the server's own list.
     */
    private void serverTick(List<Recipe> serverList) {
        // Copied first, because getRecipes returns the live list, which useList then replaces.
        List<Recipe> clientList = new ArrayList<>(Recipes.getRecipes());
        useList(serverList);
        this.server.tick();
        useList(clientList);
    }

    @Test
    public void sameRecipesNeedNoRequest() {
        Client client = new Client(this.server, 1);
        client.tick();
        assertTrue(client.loading.recipesPhase.isDone());
    }

    @Test
    public void downloadsMissingRecipesThenUsesCache() throws InterruptedException {
        List<Recipe> serverList = new ArrayList<>(Recipes.getRecipes());
        for (int i = 0; i < 9; i++) {
            serverList.add(new Recipe("statue" + i, 1, new Recipe.Ingredient("stone", i + 1)));
        }
        // The client is created while the current list holds the server's 13 recipes (the 4
        // defaults plus 9 statues), then the list is reset to the 4 defaults before the client
        // ticks, so its list differs from the server's.
        useList(serverList);
        int serverHash = Recipes.getHash();
        Client client = new Client(this.server, 1);
        Recipes.loadDefaultRecipes();
        client.tick();
        ClientLoadingRecipes phase = client.loading.recipesPhase;
        assertEquals("Loading recipes 0%", phase.getLoadingMessage().translate());
        client.tick();
        this.serverTick(serverList);
        client.tick();
        assertEquals("Loading recipes 84%", phase.getLoadingMessage().translate());

        // Each sleep of 260 is followed by a client tick, then a server tick that answers whatever
        // the client asked for.
        Thread.sleep(260);
        client.tick();
        // One server tick using only the first 5 recipes, then another with the full list, still
        // leaves 84%; only the next round reaches 100%.
        this.serverTick(serverList.subList(0, 5));
        client.tick();
        Thread.sleep(260);
        client.tick();
        client.tick();
        this.serverTick(serverList);
        client.tick();
        assertEquals("Loading recipes 84%", phase.getLoadingMessage().translate());
        Thread.sleep(260);
        client.tick();
        this.serverTick(serverList);
        client.tick();
        assertEquals("Loading recipes 100%", phase.getLoadingMessage().translate());
        Thread.sleep(260);
        client.tick();
        assertTrue(phase.isDone());
        // Once done, the client's current list hashes the same as the server's list did.
        assertEquals(serverHash, Recipes.getHash());

        // The second client is created with the server's list active but ticks with the defaults,
        // and it finishes with the server's hash without any server tick in between.
        useList(serverList);
        Client next = new Client(this.server, 2);
        Recipes.loadDefaultRecipes();
        next.tick();
        assertTrue(next.loading.recipesPhase.isDone());
        assertEquals(serverHash, Recipes.getHash());
    }

    @Test
    public void dropsBadRequestsAndUnexpectedRecipes() {
        Client client = new Client(this.server, 1);
        client.tick();
        // An index equal to the total, one past the end, and -1 are both out of range; the server
        // sends nothing back for either.
        client.network.sendPacket(new PacketRecipeRequest(Recipes.getTotalRecipes()));
        client.network.sendPacket(new PacketRecipeRequest(-1));
        this.server.tick();
        assertTrue(client.network.received.isEmpty());

        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            // The phase is already done, because the lists matched, so a recipe submitted now
            // prints the warning line.
            client.loading.recipesPhase.submitRecipe(new PacketRecipe(0, Recipes.getRecipe(0)));
        } finally {
            System.setOut(out);
        }
        assertEquals("Client got unexpected recipe packet", printed.toString().trim());
    }
}
