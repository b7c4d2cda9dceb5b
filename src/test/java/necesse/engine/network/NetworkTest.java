/*
 * Runs one server and two clients in the same process and steps them by hand to test how player
 * health and wire data travel. tick runs three rounds of server, host, then other, so packets sent
 * in one step can be handled and answered before the test asserts. The health tests cover the
 * server sending another player's health, and a client sending health for itself or for another
 * player with cheats on and off. The wire test checks that a server-side change reaches both
 * clients' levels.
 */
package necesse.engine.network;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import necesse.engine.network.client.Client;
import necesse.engine.network.client.ClientClient;
import necesse.engine.network.packet.PacketPlayerHealth;
import necesse.engine.network.packet.PacketRequestPlayerData;
import necesse.engine.network.server.Server;
import necesse.engine.network.server.ServerClient;
import necesse.engine.network.server.ServerSettings;
import necesse.engine.world.WorldSettings;

public class NetworkTest {
    private final Server server = new Server(ServerSettings.HostServer("test", 10, 14159), new WorldSettings(), 1);
    private final Client host = new Client(this.server, 1);
    private final Client other = new Client(this.server, 2);

    private void tick() {
        for (int i = 0; i < 3; i++) {
            this.server.tick();
            this.host.tick();
            this.other.tick();
        }
    }

    @Test
    public void serverHealthReachesClientOrBringsPlayerData() {
        this.tick();
        ServerClient serverOther = this.server.getClient(this.other.getSlot());
        serverOther.playerMob.playerName = "Other";
        serverOther.playerMob.setHealth(30);
        // After this first packet the host's copy of the other player carries the name Other but
        // still has 100 health; only the second packet, sent through server.network, sets it to
        // 30.
        this.server.getClient(this.host.getSlot()).sendPacket(new PacketPlayerHealth(serverOther));
        this.tick();
        ClientClient known = this.host.getClient(this.other.getSlot());
        assertEquals("Other", known.playerMob.playerName);
        assertEquals(100, known.playerMob.getHealth());

        this.server.network.sendPacket(new PacketPlayerHealth(serverOther), this.server.getClient(this.host.getSlot()));
        this.tick();
        assertEquals(30, known.playerMob.getHealth());
    }

    @Test
    public void adminSetsOwnHealthOnlyWithCheats() {
        this.tick();
        ClientClient ownHost = this.host.getClient(this.host.getSlot());
        ServerClient serverHost = this.server.getClient(this.host.getSlot());
        // With cheats on, the server accepts the host's change of its own health to 50.
        this.server.world.settings.allowCheats = true;
        ownHost.playerMob.setHealth(50);
        this.host.network.sendPacket(new PacketPlayerHealth(ownHost));
        this.tick();
        assertEquals(50, serverHost.playerMob.getHealth());

        // The host first asks for the other player's data so it has a copy to edit; a health
        // packet it sends for that player leaves both server values unchanged.
        this.host.network.sendPacket(new PacketRequestPlayerData(this.other.getSlot()));
        this.tick();
        this.host.getClient(this.other.getSlot()).playerMob.setHealth(5);
        this.host.network.sendPacket(new PacketPlayerHealth(this.host.getClient(this.other.getSlot())));
        this.tick();
        assertEquals(50, serverHost.playerMob.getHealth());
        assertEquals(100, this.server.getClient(this.other.getSlot()).playerMob.getHealth());

        // The second client's change of its own health is refused even with cheats on, and its
        // local 10 is set back to 100.
        ClientClient ownOther = this.other.getClient(this.other.getSlot());
        ownOther.playerMob.setHealth(10);
        this.other.network.sendPacket(new PacketPlayerHealth(ownOther));
        this.tick();
        assertEquals(100, this.server.getClient(this.other.getSlot()).playerMob.getHealth());
        assertEquals(100, ownOther.playerMob.getHealth());

        // With cheats off, even the host's own change is refused, and its local value returns to
        // the server's 50.
        this.server.world.settings.allowCheats = false;
        ownHost.playerMob.setHealth(20);
        this.host.network.sendPacket(new PacketPlayerHealth(ownHost));
        this.tick();
        assertEquals(50, serverHost.playerMob.getHealth());
        assertEquals(50, ownHost.playerMob.getHealth());
    }

    @Test
    public void wireByteReachesClientLevel() {
        this.tick();
        // Tile 300,7 is set on the server's level with sendUpdate on, so after ticking both
        // clients' levels read 5.
        this.server.world.level.wireManager.setWireData(300, 7, (byte)5, true);
        this.tick();
        assertEquals(5, this.host.getLevel().wireManager.getWireData(300, 7));
        assertEquals(5, this.other.getLevel().wireManager.getWireData(300, 7));
    }
}
