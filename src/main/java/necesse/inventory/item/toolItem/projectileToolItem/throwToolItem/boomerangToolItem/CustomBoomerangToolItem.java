/*
 * Makes a configurable boomerang whose melee stats, cooldown, stack size and projectile ID come
 * from constructor arguments, and whose settler hit width is a stored number. The shorter
 * constructor defaults the rarity to normal.
 */
package necesse.inventory.item.toolItem.projectileToolItem.throwToolItem.boomerangToolItem;

import necesse.engine.registries.DamageTypeRegistry;
import necesse.entity.mobs.GameDamage;
import necesse.entity.mobs.Mob;
import necesse.entity.mobs.friendly.human.HumanMob;
import necesse.inventory.InventoryItem;

public class CustomBoomerangToolItem extends BoomerangToolItem {

    /**
     * Returned as is by the settler hit-width override; it is public, so changing it later changes
     * the width on every later call.
     */
    public float projectileWidth;

    /**
     * There is no explicit super call, so the superclass no-argument constructor runs first and
     * the enchant cost is set as a plain field here.
     */
    public CustomBoomerangToolItem(
        Rarity rarity, int animSpeed, int cooldown, int attackDamage, float resilienceGain, int attackRange, int velocity, int stackSize,
        String projectileStringID, float projectileWidth, int enchantCost) {
        this.rarity = rarity;
        this.animSpeed = animSpeed;
        this.cooldown = cooldown;
        this.attackDamage = new GameDamage(DamageTypeRegistry.MELEE, attackDamage);
        this.resilienceGain = resilienceGain;
        this.attackRange = attackRange;
        this.velocity = velocity;
        this.stackSize = stackSize;
        this.projectileID = projectileStringID;
        this.projectileWidth = projectileWidth;
        this.enchantCost = enchantCost;
    }

    public CustomBoomerangToolItem(
        int animSpeed, int cooldown, int attackDamage, float resilienceGain, int attackRange, int velocity, int stackSize,
        String projectileStringID, float projectileWidth, int enchantCost) {
        this(Rarity.NORMAL, animSpeed, cooldown, attackDamage, resilienceGain, attackRange, velocity, stackSize, projectileStringID,
            projectileWidth, enchantCost);
    }

    /**
     * Mob, target and item are ignored, so every settler gets the same width against any target.
     */
    @Override
    protected float getSettlerProjectileCanHitWidth(HumanMob mob, Mob target, InventoryItem item) {
        return this.projectileWidth;
    }

}
