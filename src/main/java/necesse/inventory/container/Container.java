package necesse.inventory.container;

/**
 * A screen that a player has open, on the server and on the client alike.
 */
public class Container {
}
