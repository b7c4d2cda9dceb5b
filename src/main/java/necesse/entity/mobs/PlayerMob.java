/*
 * A player mob with 100 max health, the name "N/A" and a random look.
 */
package necesse.entity.mobs;

import necesse.gfx.HumanLook;

public class PlayerMob extends Mob {
    public String playerName = "N/A";
    public HumanLook look = new HumanLook();

    public PlayerMob() {
        super(100);
    }
}
