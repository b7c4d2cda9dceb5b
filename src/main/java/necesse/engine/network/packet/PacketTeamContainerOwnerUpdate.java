/*
 * Used both ways: a team owner sends it to hand ownership to another member by authentication ID,
 * and on a client it updates the owner shown in an open teams container. The server accepts it
 * only from the current owner.
 */
package necesse.engine.network.packet;

import necesse.engine.network.NetworkPacket;
import necesse.engine.network.Packet;
import necesse.engine.network.PacketReader;
import necesse.engine.network.PacketWriter;
import necesse.engine.network.client.Client;
import necesse.engine.network.server.Server;
import necesse.engine.network.server.ServerClient;
import necesse.engine.team.PlayerTeam;
import necesse.inventory.container.Container;
import necesse.inventory.container.PvPTeamsContainer;

public class PacketTeamContainerOwnerUpdate extends Packet {
    public long ownerAuth;

    public PacketTeamContainerOwnerUpdate(byte[] data) {
        super(data);
        PacketReader reader = new PacketReader(this);
        this.ownerAuth = reader.getNextLong();
    }

    public PacketTeamContainerOwnerUpdate(long newOwner) {
        this.ownerAuth = newOwner;
        PacketWriter writer = new PacketWriter(this);
        writer.putNextLong(this.ownerAuth);
    }

    @Override
    public void processServer(NetworkPacket packet, Server server, ServerClient client) {
        PlayerTeam playerTeam = client.getPlayerTeam();
        // Requests from anyone but the current owner are ignored.
        if (playerTeam != null && playerTeam.getOwner() == client.authentication) {
            PlayerTeam.changeOwner(server, playerTeam, this.ownerAuth);
        }

    }

    @Override
    public void processClient(NetworkPacket packet, Client client) {
        Container container = client.getContainer();
        // Ignored unless the teams container is the one currently open.
        if (container instanceof PvPTeamsContainer) {
            PvPTeamsContainer pvpContainer = (PvPTeamsContainer)container;
            pvpContainer.onOwnerUpdate(this.ownerAuth);
        }

    }
}
