/*
 * Checks that calling loadSaves on a FormSaveList a second time, while its background loader
 * thread is blocked waiting to add a save, still lists each of the two saves once. Holding the
 * list's monitor is what blocks the loader, which lets the test time the second load exactly.
 */
package necesse.gfx.forms.components.lists;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import necesse.engine.Settings;
import necesse.engine.network.server.ServerSettings;
import necesse.engine.save.Save;
import necesse.engine.world.WorldSettings;

public class FormSaveListTest {
    @TempDir
    Path dataPath;

    /**
     * Loader threads are found among all live threads by their name, SaveLoader.
     */
    private static Thread[] loaders() {
        return Thread.getAllStackTraces().keySet().stream().filter((t) -> t.getName().equals("SaveLoader")).toArray(Thread[]::new);
    }

    @Test
    public void reloadWhileLoaderWaitsForTheListShowsEachSaveOnce() throws Exception {
        Settings.dataPath = this.dataPath;
        for (String name : new String[]{"Alpha", "Beta"}) {
            ServerSettings settings = ServerSettings.HostServer(name, 10, 14159);
            settings.worldSettings = new WorldSettings();
            new Save(settings);
        }
        // Waits out any SaveLoader threads already running, so the wait loop below only sees the
        // list's own loader.
        for (Thread loader : loaders()) {
            loader.join();
        }
        FormSaveList list = new FormSaveList(0, 0, 400, 300);
        synchronized (list) {
            list.loadSaves();
            // The loader has found its first save and waits for the list to add it.
            while (loaders().length == 0 || loaders()[0].getState() != Thread.State.BLOCKED) {
                Thread.sleep(5);
            }
            // The second load starts while the first loader is still blocked on the list.
            list.loadSaves();
        }
        for (Thread loader : loaders()) {
            loader.join();
        }
        // There are two saves, Alpha and Beta, so two elements; a save added by both loads would
        // make more.
        assertEquals(2, list.elements.size());
    }
}
