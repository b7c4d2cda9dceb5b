package necesse.entity.mobs;

public class PlayerMob extends Mob {
    public PlayerMob() {
        super(100);
    }
}
