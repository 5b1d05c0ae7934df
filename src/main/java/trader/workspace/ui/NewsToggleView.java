package trader.workspace.ui;

/**
 * A view of a workspace whose news the workspace popup shows or hides.
 */
interface NewsToggleView {
    boolean isNewsShown();

    /**
     * Called with the menu item's new state after the user toggles it.
     */
    void setNewsShown(boolean shown);
}
