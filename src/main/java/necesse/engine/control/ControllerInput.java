package necesse.engine.control;

/**
 * The actions of a game controller's buttons in the menus.
 */
public class ControllerInput {
    /**
     * Values start at 1, and ControllerEvent.getState holds one of them.
     */
    public static final int MENU_SELECT = 1;
    public static final int MENU_BACK = 2;
    public static final int MAIN_MENU = 3;
    public static final int MENU_UP = 4;
    public static final int MENU_DOWN = 5;
}
