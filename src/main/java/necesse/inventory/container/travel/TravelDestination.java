/*
 * Holds one travel target as a fixed record of an id, island X and Y coordinates, and a dimension
 * number.
 */
package necesse.inventory.container.travel;

public class TravelDestination {
    public final int id;
    public final int islandX;
    public final int islandY;
    public final int dimension;

    public TravelDestination(int id, int islandX, int islandY, int dimension) {
        this.id = id;
        this.islandX = islandX;
        this.islandY = islandY;
        this.dimension = dimension;
    }
}
