/*
 * Builds per-draw lighting functions. When the spelunker flag is set, they tint textures with a
 * hue that cycles over fadeTime; otherwise they apply the given light unchanged. Every overload
 * funnels into the final applySpelunkerEffectFunction, which takes a raw time. The Level variants
 * read the world time, and the draw-options variants apply the function to each draw or to one
 * draw. Overloads without minLight use 100.
 */
package necesse.gfx.drawOptions.texture;

import java.awt.Color;
import java.util.function.Function;

import necesse.engine.util.GameRandom;
import necesse.level.maps.Level;
import necesse.level.maps.light.GameLight;

public class SpelunkerUtils {

    public static SharedTextureDrawOptions applySpelunkerEffect(SharedTextureDrawOptions draws, boolean hasSpelunker, GameRandom random, long colorHash, Level level, GameLight light, long fadeTime, float saturation) {
        draws.forEachDraw(draw -> {
            applySpelunkerEffectFunction(hasSpelunker, random, colorHash, level, light, fadeTime, saturation, 100).apply(draw);
        });
        return draws;
    }

    public static SharedTextureDrawOptions applySpelunkerEffect(SharedTextureDrawOptions draws, boolean hasSpelunker, GameRandom random, long colorHash, Level level, GameLight light, long fadeTime, float saturation, int minLight) {
        draws.forEachDraw(draw -> {
            applySpelunkerEffectFunction(hasSpelunker, random, colorHash, level, light, fadeTime, saturation, minLight).apply(draw);
        });
        return draws;
    }

    public static <T extends TextureDrawOptionsMods> T applySpelunkerEffect(T draw, boolean hasSpelunker, GameRandom random, long colorHash, Level level, GameLight light, long fadeTime, float saturation) {
        return (T) applySpelunkerEffectFunction(hasSpelunker, random, colorHash, level, light, fadeTime, saturation, 100).apply(draw);
    }

    public static <T extends TextureDrawOptionsMods> T applySpelunkerEffect(T draw, boolean hasSpelunker, GameRandom random, long colorHash, Level level, GameLight light, long fadeTime, float saturation, int minLight) {
        return (T) applySpelunkerEffectFunction(hasSpelunker, random, colorHash, level, light, fadeTime, saturation, minLight).apply(draw);
    }

    public static <T extends TextureDrawOptionsMods> T applySpelunkerEffect(T draw, boolean hasSpelunker, GameRandom random, long colorHash, long currentTime, GameLight light, long fadeTime, float saturation, int minLight) {
        return (T) applySpelunkerEffectFunction(hasSpelunker, random, colorHash, currentTime, light, fadeTime, saturation, minLight).apply(draw);
    }

    public static <T extends TextureDrawOptionsMods> Function<T, T> applySpelunkerEffectFunction(boolean hasSpelunker, GameRandom random, long colorHash, Level level, GameLight light, long fadeTime, float saturation) {
        return applySpelunkerEffectFunction(hasSpelunker, random, colorHash, level, light, fadeTime, saturation, 100);
    }

    public static <T extends TextureDrawOptionsMods> Function<T, T> applySpelunkerEffectFunction(boolean hasSpelunker, GameRandom random, long colorHash, Level level, GameLight light, long fadeTime, float saturation, int minLight) {
        // A null level, or a level without a world entity, counts as time 0, so the hue stays at
        // its seeded phase.
        return applySpelunkerEffectFunction(hasSpelunker, random, colorHash, level == null || level.getWorldEntity() == null ? 0L : level.getWorldEntity().getTime(), light, fadeTime, saturation, minLight);
    }

    public static <T extends TextureDrawOptionsMods> Function<T, T> applySpelunkerEffectFunction(boolean hasSpelunker, GameRandom random, long colorHash, long currentTime, GameLight light, long fadeTime, float saturation, int minLight) {
        if (hasSpelunker) {
            float floatSeed;
            // Locks the shared random so that seeding it and drawing a float cannot interleave
            // with other callers.
            synchronized (random) {
                floatSeed = random.seeded(colorHash).nextFloat();
            }

            // Offsets the time by a fraction of the cycle fixed by colorHash, so each hash keeps
            // its own phase while all hashes cycle at the same speed.
            currentTime += (long) (floatSeed * fadeTime);
            // fadeTime must be non-zero. With fadeTime 1000, seed 0.25 and time 2600, the offset
            // time is 2850 and the hue is 850/1000 = 0.85.
            float hue = (float) (currentTime % fadeTime) / (float) fadeTime;
            // Brightness is fixed at 1, so only the hue moves over time and the saturation stays
            // as passed.
            return l -> l.colorLight(Color.getHSBColor(hue, saturation, 1.0F), light.minLevelCopy(minLight));
        }
        return l -> l.light(light);
    }
}
