package feature.group;

import pelbetec.selection.OrderRecord;
import pelbetec.selection.Selection;
import pelbetec.selection.SelectableTable;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionProvider;

/**
 * The selection of the active window group, offered like a table's selection, so the hotkeys of a
 * window in the group can act on what the group has selected.
 */
public class GroupSelection implements SelectableTable {
    private static final GroupSelection INSTANCE = new GroupSelection();

    public static GroupSelection getInstance() {
        return INSTANCE;
    }

    /** the records of the group's selection; none while the group has selected nothing */
    public OrderRecord[] getSelections(SelectionProvider provider) {
        Selection selection = GroupManager.getInstance().getSelection();
        // With nothing selected yet, this returns an empty array, never null.
        if (selection == null) {
            return new OrderRecord[0];
        }
        SelectionItem[] items = selection.getItems();
        OrderRecord[] records = new OrderRecord[items.length];
        // One record per item, in the same order as the selection's items, so the first record
        // matches the first item.
        for (int i = 0; i < items.length; i++) {
            records[i] = items[i].getRecord();
        }
        return records;
    }
}
