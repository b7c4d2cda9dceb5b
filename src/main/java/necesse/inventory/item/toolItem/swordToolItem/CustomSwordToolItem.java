/*
 * Makes a configurable sword: the main constructor passes the enchant cost up and sets rarity,
 * speed, melee damage, range and knockback, while the other two add a resilience gain or default
 * the rarity to normal.
 */
package necesse.inventory.item.toolItem.swordToolItem;

import necesse.engine.registries.DamageTypeRegistry;
import necesse.entity.mobs.GameDamage;

public class CustomSwordToolItem extends SwordToolItem {

    public CustomSwordToolItem(Rarity rarity, int animSpeed, int attackDamage, int attackRange, int knockback, int enchantCost) {
        super(enchantCost);
        this.rarity = rarity;
        this.animSpeed = animSpeed;
        this.attackDamage = new GameDamage(DamageTypeRegistry.MELEE, attackDamage);
        this.attackRange = attackRange;
        this.knockback = knockback;
    }

    /**
     * Resilience gain is written after delegation, so it is the only field that differs from the
     * main constructor.
     */
    public CustomSwordToolItem(Rarity rarity, int animSpeed, int attackDamage, int attackRange, int knockback, float resilienceGain, int enchantCost) {
        this(rarity, animSpeed, attackDamage, attackRange, knockback, enchantCost);
        this.resilienceGain = resilienceGain;
    }

    public CustomSwordToolItem(int animSpeed, int attackDamage, int attackRange, int knockback, int enchantCost) {
        this(Rarity.NORMAL, animSpeed, attackDamage, attackRange, knockback, enchantCost);
    }

}
