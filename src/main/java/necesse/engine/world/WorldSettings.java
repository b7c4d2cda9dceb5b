package necesse.engine.world;

public class WorldSettings {
    public boolean allowCheats;
}
