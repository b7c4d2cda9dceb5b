/*
 * Makes a configurable greatbow in three layers: the base constructor sets the ranged stats and
 * offsets, the next also sets a particle color, and the last adds a sprite stretch on top of that.
 */
package necesse.inventory.item.toolItem.projectileToolItem.bowProjectileToolItem;

import java.awt.Color;

import necesse.engine.registries.DamageTypeRegistry;
import necesse.entity.mobs.GameDamage;

public class CustomGreatbowProjectileToolItem extends GreatbowProjectileToolItem {

    public CustomGreatbowProjectileToolItem(
        Rarity rarity, int animSpeed, int attackDamage, int attackRange, int velocity, int enchantCost, int attackXOffset, int attackYOffset) {
        super(enchantCost);
        this.rarity = rarity;
        this.animSpeed = animSpeed;
        this.attackDamage = new GameDamage(DamageTypeRegistry.RANGED, attackDamage);
        this.attackRange = attackRange;
        this.velocity = velocity;
        this.attackXOffset = attackXOffset;
        this.attackYOffset = attackYOffset;
    }

    /**
     * Delegates first so every base stat is set, then stores the particle color; with the base
     * constructor alone the color stays whatever the superclass left.
     */
    public CustomGreatbowProjectileToolItem(
        Rarity rarity, int animSpeed, int attackDamage, int attackRange, int velocity, int enchantCost, int attackXOffset, int attackYOffset,
        Color particleColor) {
        this(rarity, animSpeed, attackDamage, attackRange, velocity, enchantCost, attackXOffset, attackYOffset);
        this.particleColor = particleColor;
    }

    /**
     * The stretch comes before the color in the argument list. It chains through the color
     * constructor, so the stretch is written last.
     */
    public CustomGreatbowProjectileToolItem(
        Rarity rarity, int animSpeed, int attackDamage, int attackRange, int velocity, int enchantCost, int attackXOffset, int attackYOffset,
        int attackSpriteStretch, Color particleColor) {
        this(rarity, animSpeed, attackDamage, attackRange, velocity, enchantCost, attackXOffset, attackYOffset, particleColor);
        this.attackSpriteStretch = attackSpriteStretch;
    }

}
