package necesse.engine.network;

import necesse.entity.mobs.PlayerMob;

/**
 * A player in a slot, as one side of the connection knows it.
 */
public class NetworkClient {
    public final int slot;
    public final PlayerMob playerMob;
    /**
     * Set by subclasses; ClientClient takes it from health packets.
     */
    protected boolean isDead;

    public NetworkClient(int slot, PlayerMob playerMob) {
        this.slot = slot;
        this.playerMob = playerMob;
    }

    public boolean isDead() {
        return this.isDead;
    }
}
