package necesse.engine.world;

import necesse.engine.network.server.Server;
import necesse.level.maps.Level;

public class World {
    public final WorldSettings settings;
    public final Level level;

    public World(Server server, WorldSettings settings) {
        this.settings = settings;
        this.level = new Level(server);
    }
}
