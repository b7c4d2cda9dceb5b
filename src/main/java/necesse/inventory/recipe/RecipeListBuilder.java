/*
 * Gathers recipes into a fixed-size array by index, possibly out of order as PacketRecipe
 * submissions arrive. It counts how many slots are still empty and flags which indexes are filled
 * or announced as expected. putRecipe is the only method that writes the array. The wrap-around
 * searches find the next empty or not-yet-expected slot, and subclasses decide in applyToList what
 * to do with the result.
 */
package necesse.inventory.recipe;

import java.util.ArrayList;

import necesse.engine.network.packet.PacketRecipe;

public abstract class RecipeListBuilder {

    protected int length;
    protected Recipe[] recipes;
    protected int nulls;
    protected boolean[] expectedRecipes;

    public RecipeListBuilder(int length) {
        this.length = length;
        this.recipes = new Recipe[length];
        // Every slot starts empty, so the empty count equals the length and only drops as slots
        // are filled.
        this.nulls = length;
        this.expectedRecipes = new boolean[length];
    }

    public RecipeListBuilder(ArrayList<Recipe> list) {
        this(list.size());
        for (int i = 0; i < list.size(); i++) {
            putRecipe(i, list.get(i));
        }
    }

    public int getLength() {
        return length;
    }

    public void submitRecipe(PacketRecipe packet) {
        putRecipe(packet.index, packet.recipe);
    }

    public void putRecipe(int index, Recipe recipe) {
        if (recipe == null) throw new NullPointerException("Recipe parameter cannot be null");
        // Overwriting a filled slot leaves the count unchanged, so repeated submissions for one
        // index never count twice.
        if (recipes[index] == null) this.nulls--;
        recipes[index] = recipe;
        expectedRecipes[index] = true;
    }

    public void submitExpected(int index) {
        expectedRecipes[index] = true;
    }

    public boolean isExpected(int index) {
        return expectedRecipes[index];
    }

    public void resetExpected() {
        // Clears only the expected flags; stored recipes and the empty count stay as they are.
        expectedRecipes = new boolean[length];
    }
    
    // Searches from startIndex, wrapping around to the beginning
    public int getFirstMissingExpectedIndex(int startIndex) {
        for (int i = 0; i < expectedRecipes.length; i++) {
            // With length 5 and startIndex 3, the slots checked are 3, 4, 0, 1, 2.
            int index = (i+startIndex)%expectedRecipes.length;
            if (!expectedRecipes[index]) {
                return index;
            }
        }
        return -1;
    }
    
    public int getFirstMissingExpectedIndex() {
       return getFirstMissingExpectedIndex(0);
    }

    public int missingRecipes() {
        return this.nulls;
    }

    public boolean isMissingRecipes() {
        return this.nulls > 0;
    }

    // Searches from startIndex, wrapping around to the beginning
    public int getFirstMissingIndex(int startIndex) {
        for (int i = 0; i < recipes.length; i++) {
            int index = (i+startIndex)%recipes.length;
            if (recipes[index] == null) {
                return index;
            }
        }
        return -1;
    }

    public int getFirstMissingIndex() {
        return getFirstMissingIndex(0);
    }

    public float getRecipeLoadedPercent() {
        // With length 4 and one empty slot, this gives |1 - 4| / 4 = 0.75.
        return (float)Math.abs(nulls - length)/(float)length;
    }

    public abstract void applyToList();
}
