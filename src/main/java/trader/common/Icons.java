package trader.common;

/**
 * Icons shared by labels and buttons across the windows.
 */
public class Icons {
    public static final Theme INFO = new Theme("info.png");
    public static final Theme EXPAND = new Theme("expand.png");
    public static final Theme COLLAPSE = new Theme("collapse.png");
    /** the newswire page's configure and open-source buttons */
    public static final Theme CONFIGURE = new Theme("configure.png");
    public static final Theme SOURCE = new Theme("source.png");
}
