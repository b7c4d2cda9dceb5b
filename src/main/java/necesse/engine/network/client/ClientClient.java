/*
 * A player in a slot as the client sees it; its health and dead flag are overwritten from the
 * server's health packets.
 */
package necesse.engine.network.client;

import necesse.engine.network.NetworkClient;
import necesse.engine.network.packet.PacketPlayerHealth;
import necesse.entity.mobs.PlayerMob;

/**
 * A player as a client knows it.
 */
public class ClientClient extends NetworkClient {
    public ClientClient(int slot, PlayerMob playerMob) {
        super(slot, playerMob);
    }

    public void applyHealthPacket(PacketPlayerHealth packet) {
        this.playerMob.setHealth(packet.health);
        this.isDead = packet.isDead;
    }
}
