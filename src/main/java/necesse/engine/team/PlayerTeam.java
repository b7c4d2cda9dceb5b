package necesse.engine.team;

import java.util.LinkedHashSet;

import necesse.engine.network.packet.PacketTeamContainerFullUpdate;
import necesse.engine.network.packet.PacketTeamContainerOwnerUpdate;
import necesse.engine.network.server.Server;
import necesse.engine.network.server.ServerClient;
import necesse.inventory.container.PvPTeamsContainer;

/**
 * A team on a server. Players are known by their authentication.
 */
public class PlayerTeam {
    public final int teamID;
    public final LinkedHashSet<Long> members = new LinkedHashSet<>();
    public final LinkedHashSet<Long> invites = new LinkedHashSet<>();
    private String name;
    private long owner;

    public PlayerTeam(int teamID, String name, long owner) {
        this.teamID = teamID;
        this.name = name;
        this.owner = owner;
        this.members.add(owner);
    }

    public long getOwner() {
        return this.owner;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static void invitePlayer(Server server, PlayerTeam team, ServerClient target) {
        team.invites.add(target.authentication);
    }

    /**
     * The member leaves the team, and every team screen open on the server is updated.
     */
    public static void removeMember(Server server, PlayerTeam team, long auth, boolean kicked) {
        if (team.members.remove(auth)) {
            System.out.println(auth + (kicked ? " was kicked from team " : " left team ") + team.getName());
            server.streamClients().filter((c) -> c.getContainer() instanceof PvPTeamsContainer).forEach((c) -> {
                c.sendPacket(new PacketTeamContainerFullUpdate(server, c));
            });
        }
    }

    /**
     * Only a member can become owner. Members with the teams screen open are told the new owner.
     */
    public static void changeOwner(Server server, PlayerTeam team, long auth) {
        if (team.members.contains(auth)) {
            team.owner = auth;
            server.streamClients().filter((c) -> c.getContainer() instanceof PvPTeamsContainer && c.getTeamID() == team.teamID).forEach((c) -> {
                c.sendPacket(new PacketTeamContainerOwnerUpdate(auth));
            });
        }
    }
}
