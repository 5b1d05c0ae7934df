package trader.common;

/**
 * A named icon shown by renderers and key buttons.
 */
public class IconKey extends ClasspathIcon {
    /**
     * Shared constants load their image once, on first use, and every renderer reuses it.
     */
    public static final IconKey CHECK_MARK = new IconKey("check.png");

    public IconKey(String path) {
        super(path);
    }

    /** the marks of a tree row whose children are shown, and of one whose children are not */
    public static final IconKey TREE_EXPANDED = new IconKey("tree_expanded.png");
    public static final IconKey TREE_COLLAPSED = new IconKey("tree_collapsed.png");
}
