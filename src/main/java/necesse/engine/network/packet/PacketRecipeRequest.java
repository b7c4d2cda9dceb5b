/*
 * Client's request for the recipe at one index while recipes load; the server answers with a
 * PacketRecipe.
 */
package necesse.engine.network.packet;

import necesse.engine.network.NetworkPacket;
import necesse.engine.network.Packet;
import necesse.engine.network.PacketReader;
import necesse.engine.network.PacketWriter;
import necesse.engine.network.server.Server;
import necesse.engine.network.server.ServerClient;
import necesse.inventory.recipe.Recipe;
import necesse.inventory.recipe.Recipes;

public class PacketRecipeRequest extends Packet {
    public final int index;

    public PacketRecipeRequest(byte[] data) {
        super(data);
        PacketReader reader = new PacketReader(this);
        this.index = reader.getNextInt();
    }

    public PacketRecipeRequest(int index) {
        this.index = index;
        PacketWriter writer = new PacketWriter(this);
        writer.putNextInt(index);
    }

    @Override
    public void processServer(NetworkPacket packet, Server server, ServerClient client) {
        // Indices outside the recipe list are rejected before Recipes.getRecipe is called. Neither
        // these nor null recipes get an answer, and the client's loading phase requests anything
        // still missing again.
        if (this.index < 0 || this.index >= Recipes.getTotalRecipes()) {
            return;
        }

        Recipe recipe = Recipes.getRecipe(this.index);
        if (recipe != null) {
            server.network.sendPacket(new PacketRecipe(this.index, recipe), client);
        }
    }
}
