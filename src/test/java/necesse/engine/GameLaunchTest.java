/*
 * Runs the whole game launch through GameLaunch.main, feeding scripted input lines through
 * standard input and capturing standard output, where frames print as lines of position and text.
 * The test checks that the host form, the new world form, the world options and the character form
 * appear in that order before client loading is done, and that hosting starts on port 14159 with
 * 10 slots.
 */
package necesse.engine;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class GameLaunchTest {
    @TempDir
    Path dataPath;

    @Test
    public void makesHostsAndJoinsNewWorldFromInputLines() throws Exception {
        Settings.dataPath = this.dataPath;
        // Each line is one scripted action: a click at x y, or text typed into the focused field.
        String lines = "click 400 300\nclick 400 460\nclick 220 285\ntype My World\nclick 300 345\nclick 300 470\n"
                + "click 220 265\ntype Alice\nclick 250 350\n";
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(lines.getBytes()));
        System.setOut(new PrintStream(printed));
        try {
            GameLaunch.main(new String[0]);
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        String output = printed.toString();
        int world = output.indexOf("214 278 My World_");
        int options = output.indexOf("269 468 Start hosting");
        int character = output.indexOf("214 268 Alice_");
        int loaded = output.indexOf("Client loading done");
        // The index of each expected text must rise, which proves the screens came in the scripted
        // order; a missing text gives -1 and breaks the chain.
        assertTrue(output.startsWith("--- frame\n384 292 Host\n") && 0 <= output.indexOf("364 458 New world") && output.indexOf("364 458 New world") < world && world < options && options < character && character < loaded, output);
        assertTrue(output.contains("Hosting My World on port 14159 with 10 slots"));
    }
}
