/*
 * Shows a damage number as floating text, offset from the given point by Gaussian jitter scaled by
 * 8 horizontally and 4 vertically, so numbers at one point don't overlap exactly. The Color
 * constructors wrap the color in a size-16 outlined font, and the Mob constructors start 16 pixels
 * above the mob's position.
 */
package necesse.level.maps.hudManager.floatText;

import java.awt.Color;

import necesse.engine.util.GameRandom;
import necesse.entity.mobs.Mob;
import necesse.gfx.gameFont.FontOptions;

public class DmgText extends FloatTextFade {

    public DmgText(int x, int y, int dmg, FontOptions fontOptions, int heightIncrease) {
        super(x + (int)(GameRandom.globalRandom.nextGaussian() * 8),
                y + (int)(GameRandom.globalRandom.nextGaussian() * 4),
                String.valueOf(dmg), fontOptions);
        this.heightIncrease = heightIncrease;
    }

    public DmgText(int x, int y, int dmg, Color color, int heightIncrease) {
        this(x, y, dmg, new FontOptions(16).outline().color(color), heightIncrease);
    }

    public DmgText(Mob mob, int dmg, FontOptions fontOptions, int heightIncrease) {
        this(mob.getX(), mob.getY() - 16, dmg, fontOptions, heightIncrease);
    }

    public DmgText(Mob mob, int dmg, Color color, int heightIncrease) {
        this(mob, dmg, new FontOptions(16).outline().color(color), heightIncrease);
    }
}
