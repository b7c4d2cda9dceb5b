package necesse.engine.network.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;
import java.util.stream.Stream;

import necesse.engine.commands.PermissionLevel;
import necesse.engine.network.client.Client;
import necesse.engine.network.packet.PacketConnectApproved;
import necesse.engine.network.packet.PacketRequireCharacter;
import necesse.engine.team.PlayerTeam;
import necesse.engine.world.World;
import necesse.engine.world.WorldSettings;
import necesse.entity.mobs.PlayerMob;

/**
 * The game's server. Clients in the same process connect to it directly, and it processes what
 * they sent on its tick.
 */
public class Server {
    public final ServerSettings settings;
    public final World world;
    public final ServerNetwork network = new ServerNetwork(this);
    private final long hostAuthentication;
    public final ArrayList<PlayerTeam> teams = new ArrayList<>();
    private final ServerClient[] clients;
    private final HashMap<Long, PlayerMob> characters = new HashMap<>();
    private int nextTeamID;

    public Server(ServerSettings settings, WorldSettings worldSettings, long hostAuthentication) {
        this.settings = settings;
        this.world = new World(this, worldSettings);
        this.hostAuthentication = hostAuthentication;
        // One entry per slot; null means free.
        this.clients = new ServerClient[settings.slots];
    }

    public ServerClient getClient(int slot) {
        // Out-of-range slots give null rather than an exception.
        return slot >= 0 && slot < this.clients.length ? this.clients[slot] : null;
    }

    public Stream<ServerClient> streamClients() {
        return Arrays.stream(this.clients).filter(Objects::nonNull);
    }

    /**
     * Gives the client the first free slot. The player who hosts is admin, everyone else a user. A
     * player without a character on this server is asked to make one.
     */
    public ServerClient connect(Client client, long authentication) {
        // The first free slot wins, so a slot freed by disconnect is reused.
        for (int slot = 0; slot < this.clients.length; slot++) {
            if (this.clients[slot] == null) {
                // Only the host's authentication gets ADMIN.
                PermissionLevel permissionLevel = authentication == this.hostAuthentication ? PermissionLevel.ADMIN : PermissionLevel.USER;
                PlayerMob character = this.characters.get(authentication);
                // A returning player gets the stored PlayerMob object itself.
                ServerClient serverClient = new ServerClient(this, client, slot, authentication, character == null ? new PlayerMob() : character, permissionLevel);
                // The slot is taken before the packets are sent.
                this.clients[slot] = serverClient;
                serverClient.sendPacket(new PacketConnectApproved(slot, this.settings.worldName));
                // A null look tells the client no character is needed.
                serverClient.sendPacket(new PacketRequireCharacter(character == null ? serverClient.playerMob.look : null, null));
                return serverClient;
            }
        }
        // Reached only when every slot is taken.
        throw new IllegalStateException("Server is full");
    }

    /**
     * Makes a new team owned by the player, who first leaves the team he is in.
     */
    public PlayerTeam createTeam(ServerClient owner, String name) {
        PlayerTeam current = owner.getPlayerTeam();
        if (current != null) {
            // The player leaves the old team first, since getPlayerTeam returns the first team
            // that lists him.
            PlayerTeam.removeMember(this, current, owner.authentication, false);
        }
        // Team ids count up from 0 and aren't reused.
        PlayerTeam team = new PlayerTeam(this.nextTeamID++, name, owner.authentication);
        this.teams.add(team);
        return team;
    }

    /**
     * The player's character is accepted, so he needs none when he connects again.
     */
    public void addCharacter(ServerClient client) {
        // A later character for the same authentication replaces the earlier one.
        this.characters.put(client.authentication, client.playerMob);
    }

    public void disconnect(ServerClient client) {
        // Frees the slot only if this client still holds it, so a stale disconnect can't remove a
        // new occupant.
        if (this.clients[client.slot] == client) {
            this.clients[client.slot] = null;
        }
    }

    public void tick() {
        this.network.tick();
    }
}
