/*
 * Used in both directions. A client sends its chosen name and look; if the server accepts them, it
 * stores the character and sends that slot's appearance to every connected client, the sender
 * included. A client that receives it updates or creates the player for the slot and passes the
 * packet to its character-creation phase.
 */
package necesse.engine.network.packet;

import necesse.engine.localization.message.LocalMessage;
import necesse.engine.network.NetworkPacket;
import necesse.engine.network.Packet;
import necesse.engine.network.PacketReader;
import necesse.engine.network.PacketWriter;
import necesse.engine.network.client.Client;
import necesse.engine.network.client.ClientClient;
import necesse.engine.network.server.Server;
import necesse.engine.network.server.ServerClient;
import necesse.entity.mobs.PlayerMob;
import necesse.gfx.HumanLook;

/**
 * A player's name and look. To the server it is the sender's new character; from the server it
 * tells a client about the player in that slot.
 */
public class PacketPlayerAppearance extends Packet {
    public final int slot;
    public final String name;
    public final HumanLook look;

    public PacketPlayerAppearance(byte[] data) {
        super(data);
        PacketReader reader = new PacketReader(this);
        this.slot = reader.getNextByteUnsigned();
        this.name = reader.getNextString();
        this.look = new HumanLook(reader);
    }

    public PacketPlayerAppearance(int slot, PlayerMob player) {
        this.slot = slot;
        this.name = player.playerName;
        this.look = player.look;
        PacketWriter writer = new PacketWriter(this);
        writer.putNextByteUnsigned(slot);
        writer.putNextString(this.name);
        this.look.setupContentPacket(writer);
    }

    @Override
    public void processServer(NetworkPacket packet, Server server, ServerClient client) {
        // A blank or whitespace-only name is refused: the server sends the same look back with an
        // error and stores nothing.
        if (this.name.isBlank()) {
            client.sendPacket(new PacketRequireCharacter(this.look, new LocalMessage("ui", "charnameempty")));
        } else {
            client.playerMob.playerName = this.name;
            client.playerMob.look = this.look;
            server.addCharacter(client);
            server.streamClients().forEach((c) -> c.sendPacket(new PacketPlayerAppearance(client.slot, client.playerMob)));
        }
    }

    @Override
    public void processClient(NetworkPacket packet, Client client) {
        ClientClient target = client.getClient(this.slot);
        // A slot not seen before gets a fresh player, so appearances of players who joined later
        // still land.
        if (target == null) {
            target = new ClientClient(this.slot, new PlayerMob());
            client.addClient(target);
        }
        target.playerMob.playerName = this.name;
        target.playerMob.look = this.look;
        // Reached for every slot, not only this client's own, and it needs loading to exist, which
        // onConnected creates.
        client.loading.createCharPhase.submitPlayerAppearancePacket(this);
    }
}
