package necesse.level.maps;

import necesse.engine.network.server.Server;

public class Level {
    /**
     * The server that runs this level, or null for a client's level.
     */
    public final Server server;
    /**
     * Field initialisers run before the constructor body, so server is still null here.
     */
    public final WireManager wireManager = new WireManager(this);

    public Level(Server server) {
        this.server = server;
    }
}
