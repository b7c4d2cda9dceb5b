package necesse.engine;

import necesse.engine.control.ControllerEvent;
import necesse.engine.control.InputEvent;
import necesse.engine.state.MainMenu;
import necesse.engine.tickManager.TickManager;
import necesse.inventory.recipe.Recipes;

/**
 * Starts the game in the main menu, and runs the game loop until the window closes: each frame the
 * window's input goes to the screen, which is then ticked and drawn.
 */
public class GameLaunch {
    public static void main(String[] args) throws InterruptedException {
        // Recipes are loaded before any menu or server can ask for them.
        Recipes.loadDefaultRecipes();
        Screen.readInput(System.in);
        MainMenu menu = new MainMenu();
        TickManager tickManager = new TickManager(60);
        while (!Screen.isCloseRequested()) {
            // At most one event is handled per frame, and events of any other type are dropped.
            Object event = Screen.pollEvent();
            if (event instanceof InputEvent) {
                menu.handleInputEvent((InputEvent)event, tickManager);
            } else if (event instanceof ControllerEvent) {
                menu.handleControllerEvent((ControllerEvent)event, tickManager);
            }
            // Input is applied before the tick, and the tick before drawing, so a frame shows its
            // own input.
            menu.tick();
            menu.draw(tickManager);
            Screen.endFrame();
            tickManager.sleepUntilNextFrame();
        }
    }
}
