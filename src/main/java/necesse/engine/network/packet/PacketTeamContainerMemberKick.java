/*
 * A team owner's request to remove a member, identified by authentication ID.
 */
package necesse.engine.network.packet;

import necesse.engine.network.NetworkPacket;
import necesse.engine.network.Packet;
import necesse.engine.network.PacketReader;
import necesse.engine.network.PacketWriter;
import necesse.engine.network.server.Server;
import necesse.engine.network.server.ServerClient;
import necesse.engine.team.PlayerTeam;

public class PacketTeamContainerMemberKick extends Packet {
    public final long auth;

    public PacketTeamContainerMemberKick(byte[] data) {
        super(data);
        PacketReader reader = new PacketReader(this);
        this.auth = reader.getNextLong();
    }

    public PacketTeamContainerMemberKick(long auth) {
        this.auth = auth;
        PacketWriter writer = new PacketWriter(this);
        writer.putNextLong(auth);
    }

    @Override
    public void processServer(NetworkPacket packet, Server server, ServerClient client) {
        PlayerTeam playerTeam = client.getPlayerTeam();
        // Only the current owner may kick; requests from anyone else are ignored.
        if (playerTeam != null && playerTeam.getOwner() == client.authentication) {
            PlayerTeam.removeMember(server, playerTeam, this.auth, true);
        }

    }
}
