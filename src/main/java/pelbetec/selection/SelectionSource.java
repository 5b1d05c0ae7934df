package pelbetec.selection;

/**
 * A component that offers a selection of rows or contracts to hotkeys and menus.
 */
public interface SelectionSource {
    /** Source code of a selection taken from a table. */
    int TABLE = 1;

    /**
     * The provider that gives this component's current selection.
     */
    SelectionProvider getSelectionProvider();
}
