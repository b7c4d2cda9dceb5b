/*
 * Tints sprite draws for a spelunker effect: when it is on, each draw gets a fully bright colour
 * whose hue cycles over time, and otherwise it just gets the given light. Every overload funnels
 * into the builder that takes a raw time value. The Level overloads first read the world time, and
 * the overloads without minLight pass 100. The draw-options overloads apply the built function to
 * each draw and return the same options object.
 */
package necesse.engine.util;

import java.awt.Color;
import java.util.function.Function;

import necesse.gfx.drawOptions.texture.SharedTextureDrawOptions;
import necesse.level.maps.Level;
import necesse.level.maps.light.GameLight;

public class SpelunkerUtils {

    public static SharedTextureDrawOptions applySpelunkerEffect(SharedTextureDrawOptions draws, boolean hasSpelunker, GameRandom random, long colorHash, Level level, GameLight lightOverride, long fadeTime, float saturation) {
        // The function is rebuilt for every draw, so each draw rereads the level time and reruns
        // the seeded draw; with the same colorHash, every draw in the set gets the same hue.
        draws.forEachDraw(draw -> applySpelunkerEffectFunction(hasSpelunker, random, colorHash, level, lightOverride, fadeTime, saturation, 100).apply(draw));
        return draws;
    }
    
    public static SharedTextureDrawOptions applySpelunkerEffect(SharedTextureDrawOptions draws, boolean hasSpelunker, GameRandom random, long colorHash, Level level, GameLight lightOverride, long fadeTime, float saturation, int minLight) {
        draws.forEachDraw(draw -> applySpelunkerEffectFunction(hasSpelunker, random, colorHash, level, lightOverride, fadeTime, saturation, minLight).apply(draw));
        return draws;
    }

    public static SharedTextureDrawOptions.Wrapper applySpelunkerEffect(SharedTextureDrawOptions.Wrapper wrapper, boolean hasSpelunker, GameRandom random, long colorHash, Level level, GameLight lightOverride, long fadeTime, float saturation) {
        return applySpelunkerEffectFunction(hasSpelunker, random, colorHash, level, lightOverride, fadeTime, saturation, 100).apply(wrapper);
    }

    public static SharedTextureDrawOptions.Wrapper applySpelunkerEffect(SharedTextureDrawOptions.Wrapper wrapper, boolean hasSpelunker, GameRandom random, long colorHash, Level level, GameLight lightOverride, long fadeTime, float saturation, int minLight) {
        return applySpelunkerEffectFunction(hasSpelunker, random, colorHash, level, lightOverride, fadeTime, saturation, minLight).apply(wrapper);
    }

    public static SharedTextureDrawOptions.Wrapper applySpelunkerEffect(SharedTextureDrawOptions.Wrapper wrapper, boolean hasSpelunker, GameRandom random, long colorHash, long currentTime, GameLight lightOverride, long fadeTime, float saturation, int minLight) {
        return applySpelunkerEffectFunction(hasSpelunker, random, colorHash, currentTime, lightOverride, fadeTime, saturation, minLight).apply(wrapper);
    }

    public static Function<SharedTextureDrawOptions.Wrapper, SharedTextureDrawOptions.Wrapper> applySpelunkerEffectFunction(boolean hasSpelunker, GameRandom random, long colorHash, Level level, GameLight lightOverride, long fadeTime, float saturation) {
        return applySpelunkerEffectFunction(hasSpelunker, random, colorHash, level, lightOverride, fadeTime, saturation, 100);
    }
    
    public static Function<SharedTextureDrawOptions.Wrapper, SharedTextureDrawOptions.Wrapper> applySpelunkerEffectFunction(boolean hasSpelunker, GameRandom random, long colorHash, Level level, GameLight lightOverride, long fadeTime, float saturation, int minLight) {
        // A null level or world entity gives a time of 0, so the hue then rests at the hash offset
        // and does not cycle.
        long currentTime = level != null && level.getWorldEntity() != null ? level.getWorldEntity().getTime() : 0L;
        return applySpelunkerEffectFunction(hasSpelunker, random, colorHash, currentTime, lightOverride, fadeTime, saturation, minLight);
    }

    public static Function<SharedTextureDrawOptions.Wrapper, SharedTextureDrawOptions.Wrapper> applySpelunkerEffectFunction(boolean hasSpelunker, GameRandom random, long colorHash, long currentTime, GameLight lightOverride, long fadeTime, float saturation, int minLight) {
        if (hasSpelunker) {
            float hashPercent;
            // The lock makes the seeding and the nextFloat call one step for threads that also
            // synchronize on this same random instance.
            synchronized (random) {
                hashPercent = random.seeded(colorHash).nextFloat();
            }
            // Offset the hue cycle by the hash so different objects are out of phase
            long colorTime = currentTime + (long) (hashPercent * (float) fadeTime);
            // fadeTime must be nonzero, or the modulo throws ArithmeticException. For example,
            // with fadeTime 1000, currentTime 2500 and hashPercent 0.3, colorTime is 2800 and the
            // hue is 800/1000 = 0.8.
            float hue = (float) (colorTime % fadeTime) / (float) fadeTime;
            // lightOverride must be non-null on this branch, since minLevelCopy is called on it.
            return (t) -> t.colorLight(Color.getHSBColor(hue, saturation, 1), lightOverride.minLevelCopy(minLight));
        } else {
            // Without the effect, lightOverride is passed through untouched, and saturation,
            // minLight, colorHash and fadeTime are ignored.
            return (t) -> t.light(lightOverride);
        }
    }
}
