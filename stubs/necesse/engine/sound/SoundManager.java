package necesse.engine.sound;

/**
 * Stand-in for the game's sound: playing a sound does nothing.
 */
public class SoundManager {
    public static void playSound(String sound) {
    }
}
