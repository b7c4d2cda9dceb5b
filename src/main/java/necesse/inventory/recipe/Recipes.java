/*
 * Keeps a fixed list of default recipes and a static current list, which starts as a copy of the
 * defaults. The current list can be reset to the defaults, replaced from save data, or replaced
 * through the builder from getBuilder. getRecipe, getTotalRecipes and getHash read whichever list
 * was set last. getHash and getDefaultHash share one function, so equal lists give equal hashes.
 */
package necesse.inventory.recipe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import necesse.engine.save.LoadData;
import necesse.engine.save.levelData.RecipeSave;

/**
 * The default recipes, and the current list that the game uses.
 */
public class Recipes {
    private static final List<Recipe> defaultRecipes = List.of(
            new Recipe("workstation", 1, new Recipe.Ingredient("wood", 20)),
            new Recipe("torch", 4, new Recipe.Ingredient("wood", 1), new Recipe.Ingredient("coal", 1)),
            new Recipe("woodsword", 1, new Recipe.Ingredient("wood", 10)),
            new Recipe("ironbar", 1, new Recipe.Ingredient("ironore", 2)));
    /**
     * Each loader below assigns a whole new list here instead of editing this one.
     */
    private static ArrayList<Recipe> recipes = new ArrayList<>(defaultRecipes);

    /**
     * The same on every run for the same list.
     */
    private static int getHash(List<Recipe> list) {
        int hash = 0;
        for (Recipe recipe : list) {
            // Folds each recipe's serialized bytes in list order, so the same recipes in another
            // order usually hash differently; an empty list hashes to 0.
            hash = hash * 31 + Arrays.hashCode(recipe.getContentPacket().getPacketData());
        }
        return hash;
    }

    public static int getTotalRecipes() {
        return recipes.size();
    }

    public static int getHash() {
        return getHash(recipes);
    }

    public static int getDefaultTotalRecipes() {
        return defaultRecipes.size();
    }

    public static int getDefaultHash() {
        return getHash(defaultRecipes);
    }

    public static void loadDefaultRecipes() {
        recipes = new ArrayList<>(defaultRecipes);
    }

    public static void loadRecipes(LoadData save) {
        recipes = RecipeSave.loadRecipeSave(save);
    }

    public static Recipe getRecipe(int index) {
        return recipes.get(index);
    }

    /**
     * Returns the live list, not a copy; a caller that holds it keeps the old list after a later
     * load replaces it.
     */
    public static List<Recipe> getRecipes() {
        return recipes;
    }

    /**
     * A builder whose applyToList makes its recipes the current list.
     */
    public static RecipeListBuilder getBuilder(int size) {
        return new RecipeListBuilder(size) {
            @Override
            public void applyToList() {
                // this.recipes is the builder's own field, so the static field is named through
                // its class; the new ArrayList keeps the current list apart from the builder's
                // array.
                Recipes.recipes = new ArrayList<>(Arrays.asList(this.recipes));
            }
        };
    }
}
