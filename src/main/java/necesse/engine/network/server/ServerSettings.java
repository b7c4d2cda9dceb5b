package necesse.engine.network.server;

public class ServerSettings {
    public final String worldName;
    public final int slots;
    public final int port;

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
}
