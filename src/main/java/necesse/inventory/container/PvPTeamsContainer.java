/*
 * Carries a player's team between server and client. getContainerContent writes the team of the
 * given client, and onFullUpdate reads the packet back in the same order: an int team id, then,
 * only when the id is not -1, the name, the owner's auth, the member auths and the invite auths.
 * Each auth list is an unsigned short count followed by that many longs. A team with 2 members and
 * 1 invite gives int, string, long, 2, two longs, 1, one long.
 */
package necesse.inventory.container;

import java.util.ArrayList;
import java.util.Collection;

import necesse.engine.network.Packet;
import necesse.engine.network.PacketReader;
import necesse.engine.network.PacketWriter;
import necesse.engine.network.server.Server;
import necesse.engine.network.server.ServerClient;
import necesse.engine.team.PlayerTeam;

/**
 * The teams screen. On a client it holds what the server last sent of the player's team; a team
 * id of -1 is no team.
 */
public class PvPTeamsContainer extends Container {
    public int teamID = -1;
    public String teamName;
    public long owner;
    public final ArrayList<Long> members = new ArrayList<>();
    public final ArrayList<Long> invites = new ArrayList<>();

    public static Packet getContainerContent(Server server, ServerClient client) {
        Packet content = new Packet();
        PacketWriter writer = new PacketWriter(content);
        PlayerTeam team = client.getPlayerTeam();
        writer.putNextInt(team == null ? -1 : team.teamID);
        if (team != null) {
            writer.putNextString(team.getName());
            writer.putNextLong(team.getOwner());
            putAuths(writer, team.members);
            putAuths(writer, team.invites);
        }
        return content;
    }

    private static void putAuths(PacketWriter writer, Collection<Long> auths) {
        // The count comes first so readAuths knows how many longs follow.
        writer.putNextShortUnsigned(auths.size());
        auths.forEach(writer::putNextLong);
    }

    private static void readAuths(PacketReader reader, Collection<Long> auths) {
        // Clears first, so the list holds only what this packet lists.
        auths.clear();
        for (int i = reader.getNextShortUnsigned(); i > 0; i--) {
            auths.add(reader.getNextLong());
        }
    }

    public void onFullUpdate(Packet content) {
        PacketReader reader = new PacketReader(content);
        this.teamID = reader.getNextInt();
        // Both lists are emptied even for no team. teamName and owner keep their previous values
        // then, since the packet holds nothing for them.
        this.members.clear();
        this.invites.clear();
        if (this.teamID != -1) {
            this.teamName = reader.getNextString();
            this.owner = reader.getNextLong();
            readAuths(reader, this.members);
            readAuths(reader, this.invites);
        }
    }

    public void onOwnerUpdate(long auth) {
        this.owner = auth;
    }
}
