/*
 * The server's acceptance of a connection. Both constructors share one layout: the slot as one
 * unsigned byte, the name as a length-prefixed string, then the recipe count and hash as ints, and
 * the two must stay in step. On the client it sets up the slot and loading, then hands the recipe
 * numbers to the recipes phase.
 */
package necesse.engine.network.packet;

import necesse.engine.network.NetworkPacket;
import necesse.engine.network.Packet;
import necesse.engine.network.PacketReader;
import necesse.engine.network.PacketWriter;
import necesse.engine.network.client.Client;

import necesse.inventory.recipe.Recipes;

/**
 * The server's answer to a new connection: the slot that the client got, the server's name and
 * the count and hash of its recipes.
 */
public class PacketConnectApproved extends Packet {
    public final int slot;
    public final String serverName;
    public final int recipesSize;
    public final int recipesHash;

    public PacketConnectApproved(byte[] data) {
        super(data);
        PacketReader reader = new PacketReader(this);
        // One unsigned byte, so slots up to 255 survive the trip; a slot of 256 would arrive as 0.
        this.slot = reader.getNextByteUnsigned();
        this.serverName = reader.getNextString();
        this.recipesSize = reader.getNextInt();
        this.recipesHash = reader.getNextInt();
    }

    public PacketConnectApproved(int slot, String serverName) {
        this.slot = slot;
        this.serverName = serverName;
        this.recipesSize = Recipes.getTotalRecipes();
        this.recipesHash = Recipes.getHash();
        PacketWriter writer = new PacketWriter(this);
        writer.putNextByteUnsigned(slot);
        writer.putNextString(serverName);
        writer.putNextInt(this.recipesSize);
        writer.putNextInt(this.recipesHash);
    }

    @Override
    public void processClient(NetworkPacket packet, Client client) {
        client.onConnected(this.slot, this.serverName);
        client.loading.recipesPhase.submitRecipesData(this.recipesSize, this.recipesHash);
    }
}
