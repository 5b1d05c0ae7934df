package trader.common;

/**
 * Icons shared by labels and buttons across the windows.
 */
public class Icons {
    public static final Theme INFO = new Theme("info.png");
    public static final Theme EXPAND = new Theme("expand.png");
    public static final Theme COLLAPSE = new Theme("collapse.png");
}
