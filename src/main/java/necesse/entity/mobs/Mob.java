/*
 * Gives each mob an id from a shared counter and keeps a health value that may exceed max health,
 * with getHealth capping what it reports.
 */
package necesse.entity.mobs;

import java.util.concurrent.atomic.AtomicInteger;

public class Mob {
    private static final AtomicInteger nextUniqueID = new AtomicInteger();

    private final int uniqueID;
    private final int maxHealth;
    private int health;

    public Mob(int maxHealth) {
        // The shared atomic counter keeps ids unique across threads, starting at 1.
        this.uniqueID = nextUniqueID.incrementAndGet();
        this.maxHealth = maxHealth;
        this.health = maxHealth;
    }

    public int getUniqueID() {
        return this.uniqueID;
    }

    public int getMaxHealth() {
        return this.maxHealth;
    }

    /**
     * The health as it was set, which may be above the max health.
     */
    public int getHealthUnlimited() {
        return this.health;
    }

    public int getHealth() {
        return Math.min(this.health, this.maxHealth);
    }

    /**
     * No bounds check: e.g. 150 on a max of 100 reads as 100 from getHealth and 150 from
     * getHealthUnlimited.
     */
    public void setHealth(int health) {
        this.health = health;
    }
}
