/*
 * Carries a player's slot, death flag and health between server and clients. A client can send one
 * to set its own health; the server applies it only for an admin on their own slot with cheats
 * allowed, and otherwise sends back the player's actual health so the client is corrected. On a
 * client it updates the matching player, or, if that player is not known yet, asks the server for
 * their data.
 */
package necesse.engine.network.packet;

import necesse.engine.commands.PermissionLevel;
import necesse.engine.network.NetworkClient;
import necesse.engine.network.NetworkPacket;
import necesse.engine.network.Packet;
import necesse.engine.network.PacketReader;
import necesse.engine.network.PacketWriter;
import necesse.engine.network.client.Client;
import necesse.engine.network.client.ClientClient;
import necesse.engine.network.server.Server;
import necesse.engine.network.server.ServerClient;

public class PacketPlayerHealth extends Packet {
    public final int slot;
    public final boolean isDead;
    public final int health;

    public PacketPlayerHealth(byte[] data) {
        super(data);
        PacketReader reader = new PacketReader(this);
        // Slot travels as an unsigned byte, so it ranges 0 to 255.
        this.slot = reader.getNextByteUnsigned();
        this.isDead = reader.getNextBoolean();
        this.health = reader.getNextInt();
    }

    public PacketPlayerHealth(NetworkClient client) {
        // Takes the values straight from the network client's current state.
        this(client.slot, client.isDead(), client.playerMob.getHealth());
    }

    private PacketPlayerHealth(int slot, boolean isDead, int health) {
        this.slot = slot;
        this.isDead = isDead;
        this.health = health;
        // Values are written in the same order the reading constructor reads them: slot, dead
        // flag, health.
        PacketWriter writer = new PacketWriter(this);
        writer.putNextByteUnsigned(slot);
        writer.putNextBoolean(isDead);
        writer.putNextInt(health);
    }

    @Override
    public void processServer(NetworkPacket packet, Server server, ServerClient client) {
        if (client.getPermissionLevel().getLevel() >= PermissionLevel.ADMIN.getLevel()) {
            // An admin may change only their own health; a request for another slot is dropped
            // with no reply.
            if (client.slot != this.slot) {
                return;
            }

            if (server.world.settings.allowCheats) {
                client.playerMob.setHealth(this.health);
            } else {
                System.out.println(client.getName() + " tried to change health, but cheats aren't allowed");
                // Sends the real health back to undo the client's local change.
                server.network.sendPacket(new PacketPlayerHealth(client), client);
            }
        } else {
            System.out.println(client.getName() + " tried to change health, but isn't admin");
            server.network.sendPacket(new PacketPlayerHealth(client), client);
        }

    }

    @Override
    public void processClient(NetworkPacket packet, Client client) {
        ClientClient clientClient = client.getClient(this.slot);
        if (clientClient == null) {
            // The health values are not applied; the full player data is requested instead.
            client.network.sendPacket(new PacketRequestPlayerData(this.slot));
        } else {
            clientClient.applyHealthPacket(this);
        }

    }
}
