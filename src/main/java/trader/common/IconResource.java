package trader.common;

/**
 * An icon image of the launcher and the cell decorations.
 */
public class IconResource extends Theme {
    /**
     * The path is the image's file name, e.g. "sort_ascending.png".
     */
    public IconResource(String path) {
        super(path);
    }
}
