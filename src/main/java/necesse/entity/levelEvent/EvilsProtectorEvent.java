/*
 * Announces and spawns the evilsprotector boss at a stored tile. The tile pair travels in the
 * spawn packet. Clients post a localized summon line to chat, while the server logs the summon and
 * adds the mob. Either way the event ends itself straight after init.
 */
package necesse.entity.levelEvent;

import necesse.engine.localization.Localization;
import necesse.engine.network.PacketReader;
import necesse.engine.network.PacketWriter;
import necesse.engine.registries.MobRegistry;

public class EvilsProtectorEvent extends LevelEvent {
    private int tileX;
    private int tileY;

    public EvilsProtectorEvent() {
    }

    public EvilsProtectorEvent(int tileX, int tileY) {
        this.tileX = tileX;
        this.tileY = tileY;
    }

    public void applySpawnPacket(PacketReader reader) {
        super.applySpawnPacket(reader);
        // Reads in the same order setupSpawnPacket writes, x then y.
        this.tileX = reader.getNextInt();
        this.tileY = reader.getNextInt();
    }

    public void setupSpawnPacket(PacketWriter writer) {
        super.setupSpawnPacket(writer);
        writer.putNextInt(this.tileX);
        writer.putNextInt(this.tileY);
    }

    public void init() {
        super.init();
        if (this.level.isClientLevel()) {
            this.level.getClient().chat.addMessage(Localization.translate("misc", "bosssummon", "name", MobRegistry.getDisplayName(MobRegistry.getMobID("evilsprotector"))));
        } else {
            System.out.println("Evil's Protector has been summoned at " + this.level.getIdentifier() + ".");
            // Converts the tile to the pixel centre of that tile: tile 3 gives 3*32+16 = 112.
            this.level.entityManager.addMob(MobRegistry.getMob("evilsprotector"), (this.tileX * 32 + 16), (this.tileY * 32 + 16));
        }
        over();
    }
}
