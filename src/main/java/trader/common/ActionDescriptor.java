package trader.common;

/**
 * The image an action is shown with on its button.
 */
public class ActionDescriptor extends ClasspathIcon {
    /**
     * This adds nothing to ClasspathIcon; the path is looked up under /images like any other icon.
     */
    public ActionDescriptor(String path) {
        super(path);
    }
}
