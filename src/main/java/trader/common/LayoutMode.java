package trader.common;

/**
 * The arrangement a page's parts are laid out in; pages have one, the default.
 */
public enum LayoutMode implements TabLayout {
    /**
     * The only constant, so a switch on the mode has just this one case.
     */
    DEFAULT;
}
