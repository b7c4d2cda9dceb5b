/*
 * Server's reply carrying one recipe and its index, sent in answer to PacketRecipeRequest. On a
 * client it goes to the recipe loading phase, which adds it to its builder.
 */
package necesse.engine.network.packet;

import necesse.engine.network.NetworkPacket;
import necesse.engine.network.Packet;
import necesse.engine.network.PacketReader;
import necesse.engine.network.PacketWriter;
import necesse.engine.network.client.Client;
import necesse.inventory.recipe.Recipe;

public class PacketRecipe extends Packet {
    public final int index;
    public final Recipe recipe;

    public PacketRecipe(byte[] data) {
        super(data);
        PacketReader reader = new PacketReader(this);
        // Index first, then the recipe content, matching the write order below.
        this.index = reader.getNextInt();
        this.recipe = Recipe.getRecipeFromContentPacket(reader.getNextContentPacket());
    }

    public PacketRecipe(int index, Recipe recipe) {
        this.index = index;
        this.recipe = recipe;
        PacketWriter writer = new PacketWriter(this);
        writer.putNextInt(index);
        writer.putNextContentPacket(recipe.getContentPacket());
    }

    @Override
    public void processClient(NetworkPacket packet, Client client) {
        client.loading.recipesPhase.submitRecipe(this);
    }
}
