/*
 * Loading phase that makes the client's recipe list match the server's, identified by a total
 * count and a hash. submitRecipesData must run before start, because loadCache compares those
 * values with the current recipes, the built-in defaults and a cached save, and creates a
 * RecipeListBuilder only when none of them match. tick then requests missing recipe indices in
 * batches, PacketRecipe replies feed the builder through submitRecipe, and end applies the
 * finished list and writes it back to the cache.
 */
package necesse.engine.network.client.loading;

import necesse.engine.GameCache;
import necesse.engine.localization.message.GameMessage;
import necesse.engine.localization.message.LocalMessage;
import necesse.engine.network.packet.PacketRecipe;
import necesse.engine.network.packet.PacketRecipeRequest;
import necesse.engine.save.LoadData;
import necesse.engine.save.SaveData;
import necesse.engine.save.levelData.RecipeSave;
import necesse.gfx.forms.FormResizeWrapper;
import necesse.inventory.recipe.RecipeListBuilder;
import necesse.inventory.recipe.Recipes;

public class ClientLoadingRecipes extends ClientLoadingAutoPhase {
    private int recipesSize;
    private int hash;
    /**
     * Null means the current recipes already match and nothing needs downloading.
     */
    private RecipeListBuilder recipeBuilder;

    public ClientLoadingRecipes(ClientLoading loading) {
        super(loading, false);
    }

    public void submitRecipe(PacketRecipe p) {
        if (this.recipeBuilder != null) {
            this.recipeBuilder.submitRecipe(p);
            this.updateLoadingMessage();
        } else {
            // Recipes that arrive when no builder exists are only logged.
            System.out.println("Client got unexpected recipe packet");
        }

    }

    public void submitRecipesData(int recipesSize, int hash) {
        this.recipesSize = recipesSize;
        this.hash = hash;
    }

    @Override
    public GameMessage getLoadingMessage() {
        // Progress as a whole percent; the cast truncates, so 0.456 shows as 45.
        return new LocalMessage("loading", "connectrecipes", "percent", this.recipeBuilder == null ? "0" : (int)(this.recipeBuilder.getRecipeLoadedPercent() * 100.0F));
    }

    @Override
    public FormResizeWrapper start() {
        this.loadCache();
        // A cache hit leaves no builder, so the phase finishes without showing progress.
        if (this.recipeBuilder == null) {
            this.markDone();
            return null;
        } else {
            return super.start();
        }
    }

    @Override
    public void tick() {
        // setWait(250) after each batch spaces the batches apart.
        if (!this.isWaiting()) {
            boolean sentPacket = false;

            // i runs from 0 to 10, so up to 11 requests go out per tick. Each requested index is
            // marked expected, so the next getFirstMissingExpectedIndex call returns a different
            // one.
            for (int i = 0; i <= 10; ++i) {
                int missingIndex = this.recipeBuilder.getFirstMissingExpectedIndex();
                if (missingIndex == -1) {
                    break;
                }

                this.client.network.sendPacket(new PacketRecipeRequest(missingIndex));
                sentPacket = true;
                this.recipeBuilder.submitExpected(missingIndex);
            }

            if (sentPacket) {
                this.updateLoadingMessage();
                this.setWait(250);
            } else {
                // Nothing is left to request but recipes are still missing, so the expected marks
                // are cleared and the next tick asks for the unanswered indices again.
                if (this.recipeBuilder.isMissingRecipes()) {
                    this.recipeBuilder.resetExpected();
                    return;
                }

                this.markDone();
            }

        }
    }

    @Override
    public void end() {
        // On a cache hit there is nothing to apply and the existing cache already matches.
        if (this.recipeBuilder != null) {
            this.recipeBuilder.applyToList();
            this.saveCache();
        }

    }

    private void loadCache() {
        // Checks run in order: the current recipes, then the built-in defaults, then the cache
        // file; the first that fits both count and hash is used.
        if (Recipes.getTotalRecipes() == this.recipesSize && Recipes.getHash() == this.hash) {
            this.recipeBuilder = null;
        } else if (Recipes.getDefaultTotalRecipes() == this.recipesSize && Recipes.getDefaultHash() == this.hash) {
            Recipes.loadDefaultRecipes();
            this.recipeBuilder = null;
        } else {
            LoadData save = GameCache.getSave(this.loading.getClientCachePath("Recipes"));
            if (save != null) {
                Recipes.loadRecipes(save);
                // The cached save may be out of date, so it is checked again after loading.
                if (Recipes.getTotalRecipes() == this.recipesSize && Recipes.getHash() == this.hash) {
                    this.recipeBuilder = null;
                } else {
                    // The builder is sized to the server's recipe count.
                    this.recipeBuilder = Recipes.getBuilder(this.recipesSize);
                }
            } else {
                this.recipeBuilder = Recipes.getBuilder(this.recipesSize);
            }

        }
    }

    private void saveCache() {
        SaveData save = new SaveData("Recipes");
        RecipeSave.putRecipeSave(save, Recipes.getRecipes());
        GameCache.cacheSave(save, this.loading.getClientCachePath("Recipes"));
    }
}
