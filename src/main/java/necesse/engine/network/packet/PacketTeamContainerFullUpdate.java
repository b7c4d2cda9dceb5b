/*
 * Carries the full content of the PvP teams container from server to client. The server builds a
 * separate packet for each recipient, because the content is produced for that client; a client
 * passes it to its open PvPTeamsContainer and ignores it if another container is open.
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

public class PacketTeamContainerFullUpdate extends Packet {
    public final Packet content;

    public PacketTeamContainerFullUpdate(byte[] data) {
        super(data);
        PacketReader reader = new PacketReader(this);
        this.content = reader.getNextContentPacket();
    }

    public PacketTeamContainerFullUpdate(Server server, ServerClient client) {
        this.content = PvPTeamsContainer.getContainerContent(server, client);
        PacketWriter writer = new PacketWriter(this);
        writer.putNextContentPacket(this.content);
    }

    public static void sendUpdate(Server server, ServerClient client, PlayerTeam team) {
        server.streamClients().filter((c) -> {
            // Recipients are always the client that caused the change, plus any client with the
            // teams container open whose team ID matches this team.
            return c == client || c.getContainer() instanceof PvPTeamsContainer && c.getTeamID() == team.teamID;
        }).forEach((c) -> {
            // A new packet per recipient, since getContainerContent is called with that recipient.
            c.sendPacket(new PacketTeamContainerFullUpdate(server, c));
        });
    }

    @Override
    public void processClient(NetworkPacket packet, Client client) {
        Container container = client.getContainer();
        if (container instanceof PvPTeamsContainer) {
            PvPTeamsContainer pvpContainer = (PvPTeamsContainer)container;
            pvpContainer.onFullUpdate(this.content);
        }

    }
}
