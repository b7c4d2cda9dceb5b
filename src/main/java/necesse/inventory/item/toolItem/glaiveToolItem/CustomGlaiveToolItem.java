/*
 * Builds a glaive weapon from plain numbers: the superclass gets the enchant cost, then rarity,
 * swing speed, melee damage, range and knockback are set on the inherited fields.
 */
package necesse.inventory.item.toolItem.glaiveToolItem;

import necesse.engine.registries.DamageTypeRegistry;
import necesse.entity.mobs.GameDamage;

public class CustomGlaiveToolItem extends GlaiveToolItem {

    public CustomGlaiveToolItem(
        Rarity rarity, int animSpeed, int attackDamage, int attackRange, int knockback, int textureSize, int enchantCost) {
        super(enchantCost);
        this.rarity = rarity;
        this.animSpeed = animSpeed;
        this.attackDamage = new GameDamage(DamageTypeRegistry.MELEE, attackDamage);
        this.attackRange = attackRange;
        this.knockback = knockback;
        this.width = 20.0F;
        // Both offsets are half the texture size with integer division, so a texture size of 131
        // gives 65 for x and for y.
        this.attackXOffset = textureSize / 2;
        this.attackYOffset = textureSize / 2;
    }

}
