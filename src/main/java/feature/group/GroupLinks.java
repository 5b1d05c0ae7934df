package feature.group;

import pelbetec.selection.OrderRecord;
import pelbetec.selection.Selection;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionListener;

/**
 * The session's window groups as one listener of a window's selection: a contract selected in a
 * grouped window is shown in the other windows of its group.
 */
public class GroupLinks implements SelectionListener {
    private static final GroupLinks INSTANCE = new GroupLinks();

    public static GroupLinks getInstance() {
        return INSTANCE;
    }

    private GroupLinks() {
    }

    /**
     * Every record becomes an item of its instrument, and the selection names this object as its
     * source. An empty array still replaces the stored selection but gives no group contract.
     */
    public void selectionChanged(OrderRecord[] records) {
        SelectionItem[] items = new SelectionItem[records.length];
        for (int i = 0; i < records.length; i++) {
            items[i] = new SelectionItem(records[i].getInstrument(), records[i]);
        }
        GroupManager.getInstance().setSelection(new Selection(items, this, null));
    }
}
