/*
 * Tests team packets between one server and three clients: an owner in slot 1, a member in slot 2
 * and an outsider in slot 3. Before each test the server makes a team named Red owned by slot 1
 * and adds member ID 2 directly. Each test has clients send packets, ticks everyone three times,
 * and checks the server's team and the PvPTeamsContainer objects that openTeams installs as the
 * clients' open containers. In every test, packets sent by anyone other than the owner leave the
 * team unchanged.
 */
package necesse.engine.team;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import necesse.engine.network.client.Client;
import necesse.engine.network.client.ClientClient;
import necesse.engine.network.packet.PacketPlayerTeamInvite;
import necesse.engine.network.packet.PacketTeamChangeName;
import necesse.engine.network.packet.PacketTeamContainerMemberKick;
import necesse.engine.network.packet.PacketTeamContainerOwnerUpdate;
import necesse.engine.network.server.Server;
import necesse.engine.network.server.ServerSettings;
import necesse.engine.world.WorldSettings;
import necesse.entity.mobs.PlayerMob;
import necesse.inventory.container.PvPTeamsContainer;

public class PlayerTeamTest {
    private final Server server = new Server(ServerSettings.HostServer("test", 10, 14159), new WorldSettings(), 1);
    private final Client owner = new Client(this.server, 1);
    private final Client member = new Client(this.server, 2);
    private final Client outsider = new Client(this.server, 3);
    private PlayerTeam team;

    private void tick() {
        for (int i = 0; i < 3; i++) {
            this.server.tick();
            this.owner.tick();
            this.member.tick();
            this.outsider.tick();
        }
    }

    private PvPTeamsContainer openTeams(Client client) {
        PvPTeamsContainer container = new PvPTeamsContainer();
        client.container = container;
        // Gives the server's copy of the slot an open container as well, matching the client's.
        this.server.getClient(client.getSlot()).container = new PvPTeamsContainer();
        return container;
    }

    @BeforeEach
    public void makeTeam() {
        this.tick();
        this.team = this.server.createTeam(this.server.getClient(this.owner.getSlot()), "Red");
        // Member IDs here equal slot numbers, so 2L is the member client's player.
        this.team.members.add(2L);
    }

    @Test
    public void ownerInvitesPlayers() {
        // The owner invites slots 2, 9 and 3; slot 9 has no connected client and is left out, so
        // the invites hold only 2 and 3. The outsider's invite of itself is ignored, and it stays
        // without a team, -1.
        ClientClient emptySlot = new ClientClient(9, new PlayerMob());
        this.owner.network.sendPacket(new PacketPlayerTeamInvite(new ClientClient(this.member.getSlot(), new PlayerMob()), emptySlot, new ClientClient(this.outsider.getSlot(), new PlayerMob())));
        this.outsider.network.sendPacket(new PacketPlayerTeamInvite(this.outsider.getClient(this.outsider.getSlot())));
        this.tick();
        assertEquals(List.of(2L, 3L), List.copyOf(this.team.invites));
        assertEquals(-1, this.server.getClient(this.outsider.getSlot()).getTeamID());
    }

    @Test
    public void ownerRenamesTeam() {
        PvPTeamsContainer ownerScreen = this.openTeams(this.owner);
        PvPTeamsContainer memberScreen = this.openTeams(this.member);
        PvPTeamsContainer outsiderScreen = this.openTeams(this.outsider);
        this.member.network.sendPacket(new PacketTeamChangeName("Green"));
        this.tick();
        // The member's rename is refused, so the name stays Red.
        assertEquals("Red", this.team.getName());

        this.owner.network.sendPacket(new PacketTeamChangeName("Blue"));
        this.tick();
        assertEquals("Blue", this.team.getName());
        // After the owner's rename, the owner's and the member's open containers get the new name
        // and the member list 1, 2; the outsider's container gets nothing.
        assertEquals("Blue", ownerScreen.teamName);
        assertEquals(List.of(1L, 2L), memberScreen.members);
        assertEquals("Blue", memberScreen.teamName);
        assertNull(outsiderScreen.teamName);

        // Renaming to the name the team already has sends no update, so the locally changed value
        // Old stays.
        ownerScreen.teamName = "Old";
        this.owner.network.sendPacket(new PacketTeamChangeName("Blue"));
        this.tick();
        assertEquals("Old", ownerScreen.teamName);
    }

    @Test
    public void onlyOwnerKicks() {
        PvPTeamsContainer memberScreen = this.openTeams(this.member);
        this.member.network.sendPacket(new PacketTeamContainerMemberKick(1));
        this.tick();
        // A member can't kick the owner, ID 1.
        assertEquals(List.of(1L, 2L), List.copyOf(this.team.members));

        this.owner.network.sendPacket(new PacketTeamContainerMemberKick(2));
        this.tick();
        assertEquals(List.of(1L), List.copyOf(this.team.members));
        // Kicking ID 2 removes it, and the kicked member's open container is set to team ID -1.
        assertEquals(-1, memberScreen.teamID);
    }

    @Test
    public void ownerHandsOwnershipToMember() {
        PvPTeamsContainer ownerScreen = this.openTeams(this.owner);
        PvPTeamsContainer memberScreen = this.openTeams(this.member);
        this.owner.network.sendPacket(new PacketTeamContainerOwnerUpdate(3));
        this.member.network.sendPacket(new PacketTeamContainerOwnerUpdate(2));
        this.tick();
        // Slot 3 isn't a member, so the owner can't hand ownership to it, and the member can't
        // claim ownership for itself; the owner stays 1.
        assertEquals(1, this.team.getOwner());

        this.owner.network.sendPacket(new PacketTeamContainerOwnerUpdate(2));
        this.tick();
        assertEquals(2, this.team.getOwner());
        assertEquals(2, ownerScreen.owner);
        // Handing ownership to member 2 updates the team and both open containers.
        assertEquals(2, memberScreen.owner);
    }
}
