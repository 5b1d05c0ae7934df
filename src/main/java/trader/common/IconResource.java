package trader.common;

/**
 * An icon image of the launcher and the cell decorations.
 */
public class IconResource extends ClasspathIcon {
    /**
     * This adds nothing to ClasspathIcon; only the type tells these icons apart.
     */
    public IconResource(String path) {
        super(path);
    }
}
