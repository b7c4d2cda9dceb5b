/*
 * Keeps a short, time-ordered history of one mob's health so a health bar can show both the
 * current value and the value from a little while ago. appendHealth pushes the newest sample to
 * the front, cleanOldHealth trims samples older than healthBufferTime from the back, and the two
 * getters read the two ends of that list. Cleaning can empty the list, so callers should check
 * hasStoredHealth before reading.
 */
package necesse.engine;

import java.util.LinkedList;

import necesse.engine.util.GameMath;
import necesse.entity.mobs.Mob;

public class MobHealthBarData {
    /**
     * Window in milliseconds; a sample is kept while its time plus this value is at least the
     * current time.
     */
    public static int healthBufferTime = 1000;

    public final Mob mob;
    /**
     * Newest sample first, oldest last, because appends go to the front and their timestamps only
     * grow.
     */
    private final LinkedList<HealthAtTime> health;

    public MobHealthBarData(Mob mob) {
        this.health = new LinkedList<>();
        this.mob = mob;
        // Seeds the list so the getters have a sample right after construction.
        this.appendHealth(mob);
    }

    public void appendHealth(Mob mob) {
        // Mobs are matched by unique ID rather than by reference.
        if (!this.isSameMob(mob)) {
            throw new IllegalArgumentException("Cannot append different mob");
        } else {
            this.health.addFirst(new HealthAtTime(mob.getHealthUnlimited(), mob.getMaxHealth(), System.currentTimeMillis()));
        }
    }

    public void cleanOldHealth() {
        while(!this.health.isEmpty()) {
            HealthAtTime last = this.health.getLast();
            // Example: a sample taken at 5000 with a window of 1000 stays until the clock reaches
            // 6000 and is removed at 6001. Older samples sit at the back, so stopping at the first
            // one still inside the window keeps every newer one.
            if (last.time + healthBufferTime >= System.currentTimeMillis()) {
                return;
            }

            this.health.removeLast();
        }

    }

    public boolean isSameMob(Mob mob) {
        return this.mob.getUniqueID() == mob.getUniqueID();
    }

    public boolean hasStoredHealth() {
        return !this.health.isEmpty();
    }

    public HealthAtTime getLatestHealth() {
        // Newest sample; on an empty list LinkedList.getFirst throws NoSuchElementException.
        return this.health.getFirst();
    }

    public HealthAtTime getBufferedHealth() {
        // Oldest sample still inside the window, that is, the health from up to healthBufferTime
        // ago.
        return this.health.getLast();
    }

    public static class HealthAtTime {
        public final int health;
        public final int maxHealth;
        public final long time;

        public HealthAtTime(int health, int maxHealth, long time) {
            this.health = health;
            this.maxHealth = maxHealth;
            this.time = time;
        }

        public float getHealthPercent() {
            // Clamped to 0..1, so health above the maximum shows as full: 150 of 100 gives 1.0,
            // and negative health gives 0.
            return GameMath.limit((float)this.health / this.maxHealth, 0.0F, 1.0F);
        }
    }
}
