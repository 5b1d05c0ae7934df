package feature.destination;

/**
 * The favourite routes' marks in the destination lists.
 */
public class FavoriteRoutes {
    /** width of the favourite mark beside a destination */
    public static final int ICON_WIDTH = 16;
}
