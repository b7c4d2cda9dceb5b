package necesse.engine.network.client;

import java.util.concurrent.ConcurrentLinkedQueue;

import necesse.engine.network.NetworkPacket;
import necesse.engine.network.Packet;
import necesse.engine.network.server.ServerClient;

/**
 * The client's side of a connection to a server in the same process.
 */
public class ClientNetwork {
    public final ConcurrentLinkedQueue<NetworkPacket> received = new ConcurrentLinkedQueue<>();
    /**
     * Set by Client's constructor to what Server.connect returns.
     */
    ServerClient serverClient;

    public void sendPacket(Packet packet) {
        // Goes straight onto this client's queue on the server, which holds it until processed
        // there.
        this.serverClient.receive(new NetworkPacket(packet));
    }
}
