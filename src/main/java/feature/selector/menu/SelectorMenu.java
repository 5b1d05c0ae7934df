package feature.selector.menu;

/**
 * A menu whose feature items follow the feature selection: it lays them out again when the
 * selection changes.
 */
public interface SelectorMenu {
    /**
     * Called after the feature selection changes, to fit the menu to its shown items.
     */
    void refreshLayout();
}
