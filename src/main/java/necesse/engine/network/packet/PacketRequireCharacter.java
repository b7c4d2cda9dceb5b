package necesse.engine.network.packet;

import necesse.engine.localization.message.LocalMessage;
import necesse.engine.network.NetworkPacket;
import necesse.engine.network.Packet;
import necesse.engine.network.PacketReader;
import necesse.engine.network.PacketWriter;
import necesse.engine.network.client.Client;
import necesse.gfx.HumanLook;

/**
 * Tells a client whether it needs a character: a look to start from, or none when the server
 * knows the player already, and why the last one was refused, if it was.
 */
public class PacketRequireCharacter extends Packet {
    public final HumanLook look;
    public final LocalMessage error;

    public PacketRequireCharacter(byte[] data) {
        super(data);
        PacketReader reader = new PacketReader(this);
        // A flag byte precedes each optional part, and must be read in the writer's order.
        this.look = reader.getNextBoolean() ? new HumanLook(reader) : null;
        // Java evaluates arguments left to right, so category is read before key; only these two
        // are sent, never replacements.
        this.error = reader.getNextBoolean() ? new LocalMessage(reader.getNextString(), reader.getNextString()) : null;
    }

    public PacketRequireCharacter(HumanLook look, LocalMessage error) {
        this.look = look;
        this.error = error;
        PacketWriter writer = new PacketWriter(this);
        writer.putNextBoolean(look != null);
        if (look != null) {
            look.setupContentPacket(writer);
        }
        writer.putNextBoolean(error != null);
        if (error != null) {
            writer.putNextString(error.category);
            writer.putNextString(error.key);
        }
    }

    @Override
    public void processClient(NetworkPacket packet, Client client) {
        client.loading.createCharPhase.submitRequireCharacter(this.look, this.error);
    }
}
