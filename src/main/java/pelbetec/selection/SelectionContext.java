package pelbetec.selection;

import trader.common.hotkey.HotkeyCommand;

/**
 * The selection of a window made of several parts: its tables give the selection, and its other
 * parts (buttons, linked windows) hear when it changes.
 */
public class SelectionContext extends TableSelectionController {
    public SelectionContext(HotkeyCommand hotkey, Context context) {
        super(hotkey, context);
    }

    /** A table joins the tables the selection is taken from; a listener hears of its changes. */
    public void addSource(Object source) {
        // The two tests are independent, so a table that is also a listener is added in both
        // roles.
        if (source instanceof SelectableTable) {
            addTable((SelectableTable) source);
        }
        if (source instanceof SelectionListener) {
            addListener((SelectionListener) source);
        }
    }

    /**
     * Removal mirrors addSource; an object of neither type is ignored.
     */
    public void removeSource(Object source) {
        if (source instanceof SelectableTable) {
            removeTable((SelectableTable) source);
        }
        if (source instanceof SelectionListener) {
            removeListener((SelectionListener) source);
        }
    }
}
