/*
 * Holds one crafting recipe (a result item ID, how many of it are made, and each ingredient's item
 * ID and amount) and turns it into a content packet and back. getContentPacket writes the fields
 * in a fixed order, and getRecipeFromContentPacket reads them back in that same order, so the two
 * must always change together.
 */
package necesse.inventory.recipe;

import necesse.engine.network.Packet;
import necesse.engine.network.PacketReader;
import necesse.engine.network.PacketWriter;

/**
 * An amount of a result item, crafted from its ingredients.
 */
public class Recipe {
    public final String resultID;
    public final int resultAmount;
    public final Ingredient[] ingredients;

    public Recipe(String resultID, int resultAmount, Ingredient... ingredients) {
        this.resultID = resultID;
        this.resultAmount = resultAmount;
        this.ingredients = ingredients;
    }

    /**
     * Layout for the torch default: string torch, int 4, unsigned short 2, then wood and 1, then
     * coal and 1. Recipes hashes these bytes, so any change to the layout changes every recipe
     * hash.
     */
    public Packet getContentPacket() {
        Packet content = new Packet();
        PacketWriter writer = new PacketWriter(content);
        writer.putNextString(this.resultID);
        writer.putNextInt(this.resultAmount);
        writer.putNextShortUnsigned(this.ingredients.length);
        for (Ingredient ingredient : this.ingredients) {
            writer.putNextString(ingredient.itemID);
            writer.putNextInt(ingredient.amount);
        }
        return content;
    }

    public static Recipe getRecipeFromContentPacket(Packet content) {
        PacketReader reader = new PacketReader(content);
        String resultID = reader.getNextString();
        int resultAmount = reader.getNextInt();
        // The count is read before any ingredient and sizes the array; a count of zero gives a
        // recipe with no ingredients.
        Ingredient[] ingredients = new Ingredient[reader.getNextShortUnsigned()];
        for (int i = 0; i < ingredients.length; i++) {
            ingredients[i] = new Ingredient(reader.getNextString(), reader.getNextInt());
        }
        return new Recipe(resultID, resultAmount, ingredients);
    }

    /**
     * One item ID and the amount of it that the recipe needs.
     */
    public static class Ingredient {
        public final String itemID;
        public final int amount;

        public Ingredient(String itemID, int amount) {
            this.itemID = itemID;
            this.amount = amount;
        }
    }
}
