package necesse.engine;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import necesse.engine.control.ControllerEvent;
import necesse.engine.control.ControllerInput;
import necesse.engine.control.InputEvent;

/**
 * Stand-in for the game window, its input devices and the renderer. The window is headless with a
 * fixed HUD size. Input comes as lines, one event each: "click X Y", "key CODE", "type TEXT",
 * "controller BUTTON" (a name in ControllerInput) or "wait MILLISECONDS" (a pause before the next
 * line); the end of input closes the window. The text drawn in a frame is printed with its position,
 * and its colour when it isn't white, whenever it differs from the last frame printed.
 */
public class Screen {
    private static final LinkedBlockingQueue<String> inputLines = new LinkedBlockingQueue<>();
    private static final ArrayDeque<Object> events = new ArrayDeque<>();
    private static volatile boolean inputEnded;
    private static ArrayList<String> frame = new ArrayList<>();
    private static ArrayList<String> lastFrame = new ArrayList<>();
    private static boolean frameChanged = true;
    private static long waitUntil;
    private static int offsetX;
    private static int offsetY;

    public static int getHudWidth() {
        return 800;
    }

    public static int getHudHeight() {
        return 600;
    }

    public static void readInput(InputStream input) {
        Thread reader = new Thread(() -> {
            try (BufferedReader lines = new BufferedReader(new InputStreamReader(input))) {
                String line;
                while ((line = lines.readLine()) != null) {
                    inputLines.add(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            inputEnded = true;
        }, "Input");
        reader.setDaemon(true);
        reader.start();
    }

    /**
     * The next input event, or null. Like a person, the next line waits until the screen has
     * stopped changing.
     */
    public static Object pollEvent() {
        String line;
        if (events.isEmpty() && !frameChanged && System.currentTimeMillis() >= waitUntil && (line = inputLines.poll()) != null) {
            String[] parts = line.trim().split(" ", 2);
            String argument = parts.length > 1 ? parts[1] : "";
            try {
                switch (parts[0]) {
                    case "click":
                        String[] pos = argument.split(" ");
                        events.add(new InputEvent(InputEvent.MOUSE_LEFT, true, Integer.parseInt(pos[0]), Integer.parseInt(pos[1]), (char)0));
                        break;
                    case "key":
                        events.add(new InputEvent(Integer.parseInt(argument), true, -1, -1, (char)0));
                        break;
                    case "type":
                        argument.chars().forEach((c) -> events.add(new InputEvent(0, true, -1, -1, (char)c)));
                        break;
                    case "controller":
                        events.add(new ControllerEvent(ControllerInput.class.getField(argument).getInt(null), true));
                        break;
                    case "wait":
                        waitUntil = System.currentTimeMillis() + Long.parseLong(argument);
                        break;
                    default:
                        System.out.println("Unknown input: " + line);
                }
            } catch (ReflectiveOperationException | RuntimeException e) {
                System.out.println("Bad input: " + line);
            }
        }
        return events.poll();
    }

    public static boolean isCloseRequested() {
        return inputEnded && inputLines.isEmpty() && events.isEmpty();
    }

    public static void translate(int x, int y) {
        offsetX += x;
        offsetY += y;
    }

    public static void drawText(float x, float y, String text, Color color) {
        String colour = color.equals(Color.WHITE) ? "" : String.format("#%06x ", color.getRGB() & 0xffffff);
        frame.add((int)x + offsetX + " " + ((int)y + offsetY) + " " + colour + text);
    }

    public static void addControllerGlyph(String text, int button) {
        frame.add("controller " + button + " " + text);
    }

    public static void endFrame() {
        frameChanged = !frame.equals(lastFrame);
        if (frameChanged) {
            System.out.println("--- frame");
            frame.forEach(System.out::println);
            lastFrame = frame;
        }
        frame = new ArrayList<>();
        offsetX = 0;
        offsetY = 0;
    }
}
