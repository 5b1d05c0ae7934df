package feature.selector.menu;

/**
 * A popup that lays itself out again once the sizes of its items have changed.
 */
public interface ResizablePopup {
    /**
     * Called after the items' preferred sizes change, to fit the popup again.
     */
    void refreshLayout();
}
