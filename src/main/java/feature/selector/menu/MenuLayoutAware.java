package feature.selector.menu;

/**
 * A popup menu that gets its layout ready before a menu controller starts to follow it.
 */
public interface MenuLayoutAware {
    /**
     * Settles item sizes before the menu controller starts following the popup.
     */
    void prepareLayout();
}
