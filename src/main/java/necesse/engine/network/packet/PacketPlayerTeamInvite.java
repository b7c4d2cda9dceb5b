/*
 * A client's request to invite one or more players, given by slot, into the sender's team. The
 * server looks up each slot and passes connected players to PlayerTeam.invitePlayer.
 */
package necesse.engine.network.packet;

import necesse.engine.network.NetworkPacket;
import necesse.engine.network.Packet;
import necesse.engine.network.PacketReader;
import necesse.engine.network.PacketWriter;
import necesse.engine.network.client.ClientClient;
import necesse.engine.network.server.Server;
import necesse.engine.network.server.ServerClient;
import necesse.engine.team.PlayerTeam;

public class PacketPlayerTeamInvite extends Packet {
    /**
     * The count travels as an unsigned short and each slot as an unsigned byte, so up to 65535
     * entries in the range 0 to 255.
     */
    public final int[] slots;

    public PacketPlayerTeamInvite(byte[] data) {
        super(data);
        PacketReader reader = new PacketReader(this);
        this.slots = new int[reader.getNextShortUnsigned()];

        for(int i = 0; i < this.slots.length; ++i) {
            this.slots[i] = reader.getNextByteUnsigned();
        }

    }

    public PacketPlayerTeamInvite(ClientClient... clients) {
        this.slots = new int[clients.length];

        for(int i = 0; i < this.slots.length; ++i) {
            this.slots[i] = clients[i].slot;
        }

        PacketWriter writer = new PacketWriter(this);
        writer.putNextShortUnsigned(this.slots.length);
        for (int slot : this.slots) {
            writer.putNextByteUnsigned(slot);
        }

    }

    @Override
    public void processServer(NetworkPacket packet, Server server, ServerClient client) {
        PlayerTeam playerTeam = client.getPlayerTeam();
        // A sender with no team has the whole packet ignored.
        if (playerTeam != null) {
            for (int slot : this.slots) {
                ServerClient targetClient = server.getClient(slot);
                // Slots without a connected client are skipped while the rest are still invited.
                if (targetClient != null) {
                    PlayerTeam.invitePlayer(server, playerTeam, targetClient);
                }
            }

        }
    }
}
