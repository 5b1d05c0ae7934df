package trader.common;

/**
 * The look a view draws its HTML with: the icon every image of the HTML is drawn from.
 * DEFAULT is the application's icon.
 */
public class ViewSettings extends ClasspathIcon {
    /**
     * The shared look; app_icon.png is found as ClasspathIcon resolves its path.
     */
    public static final ViewSettings DEFAULT = new ViewSettings("app_icon.png");

    public ViewSettings(String path) {
        super(path);
    }
}
