/*
 * Client request to rename its team. The server applies it only when the sender owns the team and
 * the name actually differs, then pushes fresh team container state.
 */
package necesse.engine.network.packet;

import necesse.engine.network.NetworkPacket;
import necesse.engine.network.Packet;
import necesse.engine.network.PacketReader;
import necesse.engine.network.PacketWriter;
import necesse.engine.network.server.Server;
import necesse.engine.network.server.ServerClient;
import necesse.engine.team.PlayerTeam;

public class PacketTeamChangeName extends Packet {
    public final String name;

    public PacketTeamChangeName(byte[] data) {
        super(data);
        PacketReader reader = new PacketReader(this);
        this.name = reader.getNextString();
    }

    public PacketTeamChangeName(String name) {
        this.name = name;
        PacketWriter writer = new PacketWriter(this);
        writer.putNextString(name);
    }

    @Override
    public void processServer(NetworkPacket packet, Server server, ServerClient client) {
        PlayerTeam team = client.getPlayerTeam();
        // An unchanged name skips both the rename and the update packets.
        if (team != null && team.getOwner() == client.authentication && !team.getName().equals(this.name)) {
            team.setName(this.name);
            // Refreshes the sender and teammates who have the teams screen open.
            PacketTeamContainerFullUpdate.sendUpdate(server, client, team);
        }

    }
}
