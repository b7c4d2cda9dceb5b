package necesse.engine.util;

public class GameMath {
    /**
     * Returns the value kept inside min..max.
     */
    public static float limit(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
