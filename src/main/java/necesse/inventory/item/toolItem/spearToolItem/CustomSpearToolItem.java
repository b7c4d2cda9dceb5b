/*
 * Makes a configurable spear with melee damage; four constructors cover the choice between
 * explicit or normal rarity and between a custom or inherited width.
 */
package necesse.inventory.item.toolItem.spearToolItem;

import necesse.engine.registries.DamageTypeRegistry;
import necesse.entity.mobs.GameDamage;

public class CustomSpearToolItem extends SpearToolItem {

    public CustomSpearToolItem(Rarity rarity, int animSpeed, int attackDamage, int attackRange, int knockback, int enchantCost) {
        super(enchantCost);
        this.rarity = rarity;
        this.animSpeed = animSpeed;
        this.attackDamage = new GameDamage(DamageTypeRegistry.MELEE, attackDamage);
        this.attackRange = attackRange;
        this.knockback = knockback;
    }

    public CustomSpearToolItem(int animSpeed, int attackDamage, int attackRange, int knockback, int enchantCost) {
        this(Rarity.NORMAL, animSpeed, attackDamage, attackRange, knockback, enchantCost);
    }

    /**
     * Delegates to the six-argument constructor, then overwrites width; the constructors without a
     * width argument keep whatever the superclass set.
     */
    public CustomSpearToolItem(Rarity rarity, int animSpeed, int attackDamage, int attackRange, int knockback, int width, int enchantCost) {
        this(rarity, animSpeed, attackDamage, attackRange, knockback, enchantCost);
        this.width = width;
    }

    /**
     * Same as above but with normal rarity, going straight to the full constructor.
     */
    public CustomSpearToolItem(int animSpeed, int attackDamage, int attackRange, int knockback, int width, int enchantCost) {
        this(Rarity.NORMAL, animSpeed, attackDamage, attackRange, knockback, enchantCost);
        this.width = width;
    }

}
