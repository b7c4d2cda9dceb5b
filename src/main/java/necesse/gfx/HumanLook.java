package necesse.gfx;

import java.util.Random;

import necesse.engine.network.PacketReader;
import necesse.engine.network.PacketWriter;

/**
 * The look of a character.
 */
public class HumanLook {
    public int hair;
    public int skin;

    /**
     * A random look, for a new character to start from.
     */
    public HumanLook() {
        Random random = new Random();
        this.hair = random.nextInt(10);
        this.skin = random.nextInt(6);
    }

    public HumanLook(PacketReader reader) {
        this.hair = reader.getNextByteUnsigned();
        this.skin = reader.getNextByteUnsigned();
    }

    public void setupContentPacket(PacketWriter writer) {
        writer.putNextByteUnsigned(this.hair);
        writer.putNextByteUnsigned(this.skin);
    }
}
