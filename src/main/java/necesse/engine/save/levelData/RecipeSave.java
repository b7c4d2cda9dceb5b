/*
 * Writes a list of recipes as RECIPE blocks, each holding the result id and amount and one
 * INGREDIENT block per ingredient, and reads such blocks back into Recipe objects in the same
 * order.
 */
package necesse.engine.save.levelData;

import java.util.ArrayList;
import java.util.List;

import necesse.engine.save.LoadData;
import necesse.engine.save.SaveData;
import necesse.inventory.recipe.Recipe;

public class RecipeSave {
    public static void putRecipeSave(SaveData save, List<Recipe> recipes) {
        for (Recipe recipe : recipes) {
            SaveData recipeSave = new SaveData("RECIPE");
            recipeSave.addData("result", recipe.resultID);
            recipeSave.addData("amount", recipe.resultAmount);
            for (Recipe.Ingredient ingredient : recipe.ingredients) {
                SaveData ingredientSave = new SaveData("INGREDIENT");
                ingredientSave.addData("item", ingredient.itemID);
                ingredientSave.addData("amount", ingredient.amount);
                recipeSave.addSaveData(ingredientSave);
            }
            save.addSaveData(recipeSave);
        }
    }

    /**
     * Treats every child block of save as a recipe and every child of a recipe as an ingredient,
     * without checking block names. A missing key or a non-numeric amount throws from LoadData.
     */
    public static ArrayList<Recipe> loadRecipeSave(LoadData save) {
        ArrayList<Recipe> recipes = new ArrayList<>();
        for (LoadData recipeSave : save.getLoadData()) {
            Recipe.Ingredient[] ingredients = recipeSave.getLoadData().stream()
                    .map((i) -> new Recipe.Ingredient(i.getString("item"), i.getInt("amount")))
                    .toArray(Recipe.Ingredient[]::new);
            recipes.add(new Recipe(recipeSave.getString("result"), recipeSave.getInt("amount"), ingredients));
        }
        return recipes;
    }
}
