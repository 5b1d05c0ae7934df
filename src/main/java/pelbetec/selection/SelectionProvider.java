package pelbetec.selection;

import trader.common.hotkey.HotkeyCommand;

/**
 * Gives the current selection of a component, where it comes from and its scope.
 */
public interface SelectionProvider {
    /** the provider of a component that has no selection: no table, so nothing is selected */
    SelectionProvider NONE = new TableSelectionController(null, null);
    /**
     * The same instance as NONE, so both names share its listeners.
     */
    SelectionProvider EMPTY = NONE;

    HotkeyCommand getHotkeyDescriptor();

    Selection getSelection();

    Object getSource();

    Object getScope();

    /** the kind of window the selection comes from */
    Context getContext();

    /** the hotkey handling the selection is for */
    HotkeyCommand getHotkey();

    /** the selected records that commands may act on */
    OrderRecord[] getSelections();

    /** every selected record, unfiltered */
    OrderRecord[] getSelections2();

    /** the table the selection is taken from, or null */
    SelectableTable getActiveTable();

    /** the component the selection's actions act on: by default the selection's source */
    default Object getTarget() {
        // Providers whose actions act on something other than the source override this.
        return getSource();
    }
    /** the listener hears each change of the selection */
    void addListener(SelectionListener listener);

    void removeListener(SelectionListener listener);
}
