/*
 * The server's record of one connected player: slot, authentication key, rank and mob, plus the
 * packet paths of the in-process connection. sendPacket puts packets straight into the client's
 * own received queue, which Client.tick drains. receive queues what the client sends, for the
 * server side to process on its tick.
 */
package necesse.engine.network.server;

import java.util.concurrent.ConcurrentLinkedQueue;

import necesse.engine.commands.PermissionLevel;
import necesse.engine.network.NetworkClient;
import necesse.engine.network.NetworkPacket;
import necesse.engine.network.Packet;
import necesse.engine.network.client.Client;
import necesse.engine.team.PlayerTeam;
import necesse.entity.mobs.PlayerMob;
import necesse.inventory.container.Container;

/**
 * A connected player as the server knows it.
 */
public class ServerClient extends NetworkClient {
    public final Server server;
    public final long authentication;
    /**
     * Package-private, so only classes in the server package read it.
     */
    final ConcurrentLinkedQueue<NetworkPacket> received = new ConcurrentLinkedQueue<>();
    public Container container;
    private final Client client;
    private final PermissionLevel permissionLevel;

    public ServerClient(Server server, Client client, int slot, long authentication, PlayerMob playerMob, PermissionLevel permissionLevel) {
        super(slot, playerMob);
        this.server = server;
        this.client = client;
        this.authentication = authentication;
        this.permissionLevel = permissionLevel;
    }

    public String getName() {
        return this.playerMob.playerName;
    }

    public PermissionLevel getPermissionLevel() {
        return this.permissionLevel;
    }

    public PlayerTeam getPlayerTeam() {
        // Searches every team for this authentication key rather than the slot, so membership
        // follows the player across reconnects; returns the first match or null.
        return this.server.teams.stream().filter((t) -> t.members.contains(this.authentication)).findFirst().orElse(null);
    }

    public int getTeamID() {
        PlayerTeam team = this.getPlayerTeam();
        return team == null ? -1 : team.teamID;
    }

    public Container getContainer() {
        return this.container;
    }

    public void sendPacket(Packet packet) {
        this.client.network.received.add(new NetworkPacket(packet));
    }

    /**
     * Called by the client's side of the connection with what it sends.
     */
    public void receive(NetworkPacket packet) {
        this.received.add(packet);
    }
}
