/*
 * Makes a configurable bow: the full constructor copies rarity, speed, ranged damage, range,
 * projectile velocity and attack offsets into inherited fields, and the shorter one fills in
 * normal rarity.
 */
package necesse.inventory.item.toolItem.projectileToolItem.bowProjectileToolItem;

import necesse.engine.registries.DamageTypeRegistry;
import necesse.entity.mobs.GameDamage;

public class CustomBowProjectileToolItem extends BowProjectileToolItem {

    public CustomBowProjectileToolItem(
        Rarity rarity, int animSpeed, int attackDamage, int attackRange, int velocity, int enchantCost, int attackXOffset, int attackYOffset) {
        // The enchant cost goes to the superclass constructor; the fields below are assigned after
        // it returns, so these values replace whatever it stored.
        super(enchantCost);
        this.rarity = rarity;
        this.animSpeed = animSpeed;
        this.attackDamage = new GameDamage(DamageTypeRegistry.RANGED, attackDamage);
        this.attackRange = attackRange;
        this.velocity = velocity;
        this.attackXOffset = attackXOffset;
        this.attackYOffset = attackYOffset;
    }

    public CustomBowProjectileToolItem(
        int animSpeed, int attackDamage, int attackRange, int velocity, int enchantCost, int attackXOffset, int attackYOffset) {
        this(Rarity.NORMAL, animSpeed, attackDamage, attackRange, velocity, enchantCost, attackXOffset, attackYOffset);
    }

}
