/*
 * Tests the health snapshots that MobHealthBarData keeps for one mob: the latest snapshot, an
 * older buffered one that is cleaned once it outlives healthBufferTime, and the health percent
 * clamped to 0..1.
 */
package necesse.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import necesse.entity.mobs.Mob;

public class MobHealthBarDataTest {

    @Test
    public void keepsSnapshotsNewestFirstAndCleansOldOnes() throws InterruptedException {
        // Sleeps of 150 outlast a buffer time of 100, so the first snapshot becomes old enough to
        // be cleaned.
        MobHealthBarData.healthBufferTime = 100;
        Mob mob = new Mob(100);
        MobHealthBarData data = new MobHealthBarData(mob);
        Thread.sleep(150);
        mob.setHealth(40);
        data.appendHealth(mob);
        assertEquals(40, data.getLatestHealth().health);
        assertEquals(100, data.getBufferedHealth().health);

        // The first cleaning drops only the snapshot from before the sleep, leaving 40 as the
        // buffered value; after another sleep the 40 snapshot is old too, and nothing is left.
        data.cleanOldHealth();
        assertEquals(40, data.getBufferedHealth().health);
        Thread.sleep(150);
        data.cleanOldHealth();
        assertEquals(false, data.hasStoredHealth());
    }

    @Test
    public void clampsPercentAndRefusesAnotherMob() {
        Mob mob = new Mob(100);
        MobHealthBarData data = new MobHealthBarData(mob);
        mob.setHealth(150);
        data.appendHealth(mob);
        assertEquals(1.0F, data.getLatestHealth().getHealthPercent());
        mob.setHealth(-20);
        data.appendHealth(mob);
        assertEquals(0.0F, data.getLatestHealth().getHealthPercent());
        // Appending a mob other than the one the data was made for throws.
        assertThrows(IllegalArgumentException.class, () -> data.appendHealth(new Mob(100)));
    }
}
