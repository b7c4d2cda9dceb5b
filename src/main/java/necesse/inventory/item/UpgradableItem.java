/*
 * Lets items be changed at an upgrade station and supplies ready-made armor upgrade helpers.
 * addArmorUpgrade adds an "Armor" label with minus and plus buttons to the station form. Each
 * button's tooltip previews the change on a copy of the slot item, and each click packs the
 * upgrade ID and a direction flag into a packet for the upgrade action. onArmorUpgradeAction
 * unpacks that packet and calls upgradeArmor with materials on, which charges coins priced by
 * costFunction on a raise and moves the stored "upgradedArmor" value up or down by one.
 */
package necesse.inventory.item;

import java.util.Collection;
import java.util.function.Function;

import necesse.engine.Settings;
import necesse.engine.localization.message.StaticMessage;
import necesse.engine.network.Packet;
import necesse.engine.network.PacketReader;
import necesse.engine.network.PacketWriter;
import necesse.engine.network.gameNetworkData.GNDItemMap;
import necesse.engine.registries.RecipeTechRegistry;
import necesse.entity.mobs.PlayerMob;
import necesse.gfx.GameBackground;
import necesse.gfx.forms.components.FormContentBox;
import necesse.gfx.forms.components.FormContentIconButton;
import necesse.gfx.forms.components.FormInputSize;
import necesse.gfx.forms.components.localComponents.FormLocalLabel;
import necesse.gfx.forms.presets.containerComponent.object.UpgradeStationContainerForm;
import necesse.gfx.gameFont.FontOptions;
import necesse.gfx.gameTooltips.BackgroundedGameTooltips;
import necesse.gfx.gameTooltips.ComparingGameTooltips;
import necesse.gfx.gameTooltips.GameTooltips;
import necesse.gfx.gameTooltips.ListGameTooltips;
import necesse.gfx.gameTooltips.MidArrowComparingTooltips;
import necesse.gfx.gameTooltips.SpacerGameTooltip;
import necesse.gfx.ui.ButtonColor;
import necesse.inventory.Inventory;
import necesse.inventory.InventoryItem;
import necesse.inventory.container.customAction.ContentCustomAction;
import necesse.inventory.container.object.UpgradeStationContainer;
import necesse.inventory.container.slots.ContainerSlot;
import necesse.inventory.item.armorItem.ArmorItem;
import necesse.inventory.recipe.CanCraft;
import necesse.inventory.recipe.Ingredient;
import necesse.inventory.recipe.Recipe;

public interface UpgradableItem {
    /**
     * By default every item may be upgraded; implementations can override this to refuse items.
     */
    default boolean canBeUpgraded(InventoryItem item) {
        return true;
    }

    /**
     * Implementations add their controls to contentBox and send through upgradeAction;
     * addArmorUpgrade takes these same arguments plus a unique upgrade ID.
     */
    void setupUpgradeForm(UpgradeStationContainer container, ContainerSlot slot, InventoryItem item, UpgradeStationContainerForm<?> containerForm, FormContentBox contentBox, ContentCustomAction upgradeAction);

    /**
     * Receives the packet content produced through the form's upgradeAction; onArmorUpgradeAction
     * can serve as the body for armor.
     */
    void onUpgradeAction(UpgradeStationContainer container, ContainerSlot slot, InventoryItem item, Packet content);

    // Cost multiplier for the current armor value, scaled differently above and below the midpoint
    Function<Integer, Float> costFunction = (armor) -> {
        // Works out base^delta with delta = armor - 10, using base 1.1 above 10 and 1.3 at or
        // below it. For example, armor 12 gives 1.1^2 = 1.21 (about 121 coins at the 100 base),
        // armor 8 gives 1.3^-2 ≈ 0.59 (59 coins), and armor 10 gives exactly 1 (100 coins).
        int mid = 10;
        int delta = armor - mid;

        float plusScaling = 0.1F;
        float minusScaling = 0.3F;

        // One over base to the power -delta equals base to the power delta; at delta 0 either base
        // yields 1, so picking minusScaling there changes nothing.
        return 1.0F / (float)Math.pow(1.0F + (delta > 0 ? plusScaling : minusScaling), -delta);
    };

    static void addArmorUpgrade(UpgradeStationContainer container, ContainerSlot slot, InventoryItem item, UpgradeStationContainerForm<?> containerForm, FormContentBox contentBox, int uniqueUpgradeID, ContentCustomAction upgradeAction) {
        contentBox.addComponent(new FormLocalLabel(new StaticMessage("Armor"), new FontOptions(16), -1, 5, 5));
        // Minus button: its tooltip compares the current item with a copy lowered by one, and
        // lowering charges nothing.
        FormContentIconButton decreaseButton = contentBox.addComponent(new FormContentIconButton(5, 25, FormInputSize.SIZE_24, ButtonColor.BASE, Settings.UI.button_minus_20_colored) {
            @Override
            public GameTooltips getTooltips(PlayerMob perspective) {
                if (!slot.isClear()) {
                    InventoryItem item = slot.getItem();
                    InventoryItem upgradedItem = item.copy();
                    // useMaterials is false, so the preview changes only the copy's data and takes
                    // no coins; a non-armor item returns false here and falls back to the default
                    // tooltip.
                    if (upgradeArmor(container, upgradedItem, false, false)) {
                        GameTooltips itemTooltip = new BackgroundedGameTooltips(item.getTooltip(perspective), GameBackground.getItemTooltipBackground());
                        GameTooltips middleTooltip = new MidArrowComparingTooltips(itemTooltip.getHeight());
                        GameTooltips upgradedItemTooltip = new BackgroundedGameTooltips(upgradedItem.getTooltip(perspective), GameBackground.getItemTooltipBackground());
                        return new ComparingGameTooltips(itemTooltip, middleTooltip, upgradedItemTooltip);
                    }
                }
                return super.getTooltips(perspective);
            }
        });
        // The packet layout is the upgrade's int ID, then false for decrease; onArmorUpgradeAction
        // reads the two in that order.
        decreaseButton.onClicked((e) -> {
            Packet content = new Packet();
            PacketWriter writer = new PacketWriter(content);
            writer.putNextInt(uniqueUpgradeID);
            writer.putNextBoolean(false);
            upgradeAction.runAndSend(content);
        });
        FormContentIconButton increaseButton = contentBox.addComponent(new FormContentIconButton(31, 25, FormInputSize.SIZE_24, ButtonColor.BASE, Settings.UI.button_plus_20_colored) {
            @Override
            public GameTooltips getTooltips(PlayerMob perspective) {
                if (!slot.isClear()) {
                    InventoryItem item = slot.getItem();
                    InventoryItem upgradedItem = item.copy();
                    if (upgradeArmor(container, upgradedItem, true, false)) {
                        // The price comes from the item's current total armor before the raise,
                        // the same input upgradeArmor uses when the click is handled, so the
                        // preview shows what will be charged.
                        Ingredient[] cost = new Ingredient[]{new Ingredient("coin", (int)(100F * costFunction.apply(getArmor(item))))};
                        // This check is only used for haveIngredients on each cost line; nothing
                        // is consumed here.
                        CanCraft canCraft = container.canCraftRecipe(new Recipe("air", RecipeTechRegistry.NONE, cost), container.getCraftInventories(), true);
                        ListGameTooltips costTooltips = new ListGameTooltips();
                        costTooltips.add(upgradedItem.getTooltip(perspective));
                        costTooltips.add(new SpacerGameTooltip(5));
                        costTooltips.add("Cost:");
                        for (int i = 0; i < cost.length; i++) {
                            Ingredient ingredient = cost[i];
                            // haveIngredients is indexed in the same order as cost, so the loop
                            // index pairs each ingredient with its own check.
                            costTooltips.add(ingredient.getTooltips(canCraft.haveIngredients[i], true));
                        }
                        GameTooltips itemTooltip = new BackgroundedGameTooltips(item.getTooltip(perspective), GameBackground.getItemTooltipBackground());
                        GameTooltips middleTooltip = new MidArrowComparingTooltips(itemTooltip.getHeight());
                        GameTooltips upgradedItemTooltip = new BackgroundedGameTooltips(costTooltips, GameBackground.getItemTooltipBackground());
                        return new ComparingGameTooltips(itemTooltip, middleTooltip, upgradedItemTooltip);
                    }
                }
                return super.getTooltips(perspective);
            }
        });
        // Same layout as the minus button but with true, which makes upgradeArmor raise the value
        // and charge coins.
        increaseButton.onClicked((e) -> {
            Packet content = new Packet();
            PacketWriter writer = new PacketWriter(content);
            writer.putNextInt(uniqueUpgradeID);
            writer.putNextBoolean(true);
            upgradeAction.runAndSend(content);
        });
    }

    /**
     * Only a packet whose leading int equals uniqueUpgradeID is acted on, and the direction
     * boolean is read only after that match. The slot is marked dirty after the call whatever
     * upgradeArmor returned.
     */
    static void onArmorUpgradeAction(UpgradeStationContainer container, ContainerSlot slot, InventoryItem item, int uniqueUpgradeID, Packet content) {
        PacketReader reader = new PacketReader(content);
        int uniqueID = reader.getNextInt();
        if (uniqueID == uniqueUpgradeID) {
            upgradeArmor(container, item, reader.getNextBoolean(), true);
            slot.markDirty();
        }
    }

    /**
     * Returns true when the item is armor and its value was changed. It returns false for
     * non-armor items, and for a charged raise the craft inventories can't pay for.
     */
    static boolean upgradeArmor(UpgradeStationContainer container, InventoryItem item, boolean increase, boolean useMaterials) {
        if (item.item instanceof ArmorItem) {
            ArmorItem armorItem = (ArmorItem)item.item;
            GNDItemMap gndData = item.getGndData();
            if (increase) {
                if (useMaterials) {
                    Ingredient[] cost = new Ingredient[]{new Ingredient("coin", (int)(100F * costFunction.apply(getArmor(item))))};
                    Recipe recipe = new Recipe("air", RecipeTechRegistry.NONE, cost);
                    Collection<Inventory> craftInventories = container.getCraftInventories();
                    CanCraft canCraft = container.canCraftRecipe(recipe, craftInventories, true);
                    // Returning here comes before both crafting and the value change, so an
                    // unaffordable raise leaves the item and the inventories as they were.
                    if (!canCraft.canCraft()) {
                        return false;
                    }

                    // Crafting this recipe, whose result is "air", is what takes the coins from
                    // the craft inventories, with the client's player mob supplying the level and
                    // the player.
                    recipe.craft(container.client.playerMob.getLevel(), container.client.playerMob, craftInventories);
                }
                // The new stored value is ArmorItem's current upgraded armor value plus one;
                // decreasing writes that value minus one.
                gndData.setInt("upgradedArmor", armorItem.getUpgradedArmorValue(item) + 1);
            } else {
                gndData.setInt("upgradedArmor", armorItem.getUpgradedArmorValue(item) - 1);
            }
            return true;
        }
        return false;
    }

    /**
     * Gives the total armor of an armor item, or 0 for any other item. At 0 the cost factor is
     * 1.3^-10, about 0.073, so a raise would cost about 7 coins.
     */
    static int getArmor(InventoryItem item) {
        if (item.item instanceof ArmorItem) {
            ArmorItem armorItem = (ArmorItem)item.item;
            return armorItem.getTotalArmorValue(item);
        }
        return 0;
    }
}
