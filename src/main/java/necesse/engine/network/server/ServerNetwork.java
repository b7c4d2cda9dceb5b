/*
 * Drains each connected client's queue of received packets once per tick and has each packet's own
 * type handle it on the server; sending goes straight through the target client.
 */
package necesse.engine.network.server;

import necesse.engine.network.NetworkPacket;
import necesse.engine.network.Packet;

public class ServerNetwork {
    private final Server server;

    public ServerNetwork(Server server) {
        this.server = server;
    }

    public void sendPacket(Packet packet, ServerClient client) {
        client.sendPacket(packet);
    }

    /**
     * Processes what each connected client has sent since the last tick.
     */
    public void tick() {
        this.server.streamClients().forEach((client) -> {
            NetworkPacket packet;
            // Polls until the queue returns null, so each client's queue is emptied within this
            // tick.
            while ((packet = client.received.poll()) != null) {
                packet.getTypePacket().processServer(packet, this.server, client);
            }
        });
    }
}
