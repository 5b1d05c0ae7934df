package pelbetec.selection;

import trader.common.hotkey.HotkeyCommand;

/**
 * A selection as handed to listeners and commands: every selected record, the kind of window it
 * comes from, the records commands may act on, and the hotkey handling it, if any.
 */
public class SelectionEvent {
    private final OrderRecord[] records;
    private final Context context;
    private final OrderRecord[] selections;
    private final HotkeyCommand hotkey;

    public SelectionEvent(OrderRecord[] records, Context context, OrderRecord[] selections) {
        // Without a hotkey, getHotkey returns null.
        this(records, context, selections, null);
    }

    public SelectionEvent(OrderRecord[] records, Context context, OrderRecord[] selections,
            HotkeyCommand hotkey) {
        // Both arrays are kept as given and may be the same array.
        this.records = records;
        this.context = context;
        this.selections = selections;
        this.hotkey = hotkey;
    }

    public OrderRecord[] getRecords() {
        return records;
    }

    public Context getContext() {
        return context;
    }

    public OrderRecord[] getSelections() {
        return selections;
    }

    public HotkeyCommand getHotkey() {
        return hotkey;
    }
}
