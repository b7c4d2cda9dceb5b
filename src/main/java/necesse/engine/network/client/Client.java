/*
 * One player's side of a game session. Constructing it connects straight to a Server in the same
 * process, which picks a slot and queues packets into this client's network. Each tick drains that
 * queue, letting every packet act on the client, and then advances the loading phases. Other
 * players are kept by slot number.
 */
package necesse.engine.network.client;

import java.util.HashMap;

import necesse.engine.network.NetworkPacket;
import necesse.engine.network.client.loading.ClientLoading;
import necesse.engine.network.server.Server;
import necesse.entity.mobs.PlayerMob;
import necesse.inventory.container.Container;
import necesse.level.maps.Level;

public class Client {
    public final ClientNetwork network = new ClientNetwork();
    public Container container;
    public ClientLoading loading;
    private final HashMap<Integer, ClientClient> clients = new HashMap<>();
    /**
     * Stays -1 until onConnected stores the slot the server gave.
     */
    private int slot = -1;
    private Level level;

    public Client(Server server, long authentication) {
        this.network.serverClient = server.connect(this, authentication);
    }

    /**
     * Called when the server has given this client its slot. The loading phases start next.
     */
    public void onConnected(int slot, String serverName) {
        this.slot = slot;
        this.loading = new ClientLoading(this, serverName);
        this.level = new Level(null);
        this.addClient(new ClientClient(slot, new PlayerMob()));
    }

    public void disconnect() {
        this.network.serverClient.server.disconnect(this.network.serverClient);
    }

    /**
     * Compares by identity, so this is true once the server has emptied this connection's slot,
     * even if another connection fills it later.
     */
    public boolean isDisconnected() {
        return this.network.serverClient.server.getClient(this.network.serverClient.slot) != this.network.serverClient;
    }

    public int getSlot() {
        return this.slot;
    }

    public ClientClient getClient(int slot) {
        return this.clients.get(slot);
    }

    public void addClient(ClientClient client) {
        this.clients.put(client.slot, client);
    }

    public Container getContainer() {
        return this.container;
    }

    public Level getLevel() {
        return this.level;
    }

    /**
     * Processes what the server has sent since the last tick.
     */
    public void tick() {
        NetworkPacket packet;
        // Queue order matters here. PacketConnectApproved comes first and creates loading, which
        // later packets such as PacketRequireCharacter use, and packets run before the loading
        // tick so a phase sees answers that arrived this tick.
        while ((packet = this.network.received.poll()) != null) {
            packet.getTypePacket().processClient(packet, this);
        }
        if (this.loading != null) {
            this.loading.tick();
        }
    }
}
