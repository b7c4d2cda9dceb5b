/*
 * Holds the options a hosted server starts with: world name, slot count and port fixed at
 * creation, plus a changeable password, lobby visibility, connect-by-IP flag and the world
 * settings for a new world. Instances come only from the HostServer factory.
 */
package necesse.engine.network.server;

import necesse.engine.localization.message.GameMessage;
import necesse.engine.localization.message.LocalMessage;
import necesse.engine.world.WorldSettings;

public class ServerSettings {
    public final String worldName;
    public final int slots;
    public final int port;
    public String password = "";
    public SteamLobbyType steamLobbyType = SteamLobbyType.VisibleToFriends;
    public boolean allowConnectByIP = true;
    /**
     * The world settings that a new world is created with.
     */
    public WorldSettings worldSettings;

    private ServerSettings(String worldName, int slots, int port) {
        this.worldName = worldName;
        this.slots = slots;
        this.port = port;
    }

    /**
     * Settings for a server that a player hosts from the game.
     */
    public static ServerSettings HostServer(String worldName, int slots, int port) {
        return new ServerSettings(worldName, slots, port);
    }

    /**
     * Copies only the world settings reference. Name, slots, port and the other fields stay as
     * they are, and both objects then share one WorldSettings instance.
     */
    public void copyCreationSettings(ServerSettings settings) {
        this.worldSettings = settings.worldSettings;
    }

    /**
     * Each lobby visibility carries its localized label from the ui category.
     */
    public enum SteamLobbyType {
        Private(new LocalMessage("ui", "lobbyprivate")),
        VisibleToFriends(new LocalMessage("ui", "lobbyfriends")),
        Public(new LocalMessage("ui", "lobbypublic"));

        public final GameMessage displayName;

        SteamLobbyType(GameMessage displayName) {
            this.displayName = displayName;
        }
    }
}
