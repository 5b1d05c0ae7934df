package trader.common;

/**
 * A named icon shown by renderers and key buttons.
 */
public class IconKey extends Theme {
    public static final IconKey CHECK_MARK = new IconKey("check.png");

    public IconKey(String path) {
        super(path);
    }
}
