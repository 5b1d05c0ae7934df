package feature.group;

import pelbetec.selection.OrderRecord;
import pelbetec.selection.Selection;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionListener;

/**
 * Listens to the selections of the windows that can be linked in a window group: what a window
 * selects becomes the selection its group follows.
 */
public class GroupRegistry implements SelectionListener {
    private static final GroupRegistry INSTANCE = new GroupRegistry();

    public static GroupRegistry getInstance() {
        return INSTANCE;
    }

    public void selectionChanged(OrderRecord[] records) {
        // A null or empty notification changes nothing: the stored selection stays and no listener
        // is told.
        if (records == null || records.length == 0) {
            return;
        }
        SelectionItem[] items = new SelectionItem[records.length];
        for (int i = 0; i < records.length; i++) {
            items[i] = new SelectionItem(records[i].getInstrument(), records[i]);
        }
        // The group selection is set first, so members told of the new contract can already read
        // it from the manager; the listeners then hear of the first record.
        GroupManager.getInstance().setSelection(new Selection(items, this, null));
        fireGroupEvent(records[0]);
    }

    private final java.util.List<GroupListener> listeners = new java.util.concurrent.CopyOnWriteArrayList<GroupListener>();

    /** The listener follows what the other windows select. */
    public void addListener(GroupListener listener) {
        listeners.add(listener);
    }

    public void removeListener(GroupListener listener) {
        listeners.remove(listener);
    }

    /** Each listener but the window the records come from hears of the first record's contract and order; linked with its order only. */
    void fireGroupEvent(OrderRecord record) {
        GroupEvent event = new GroupEvent(record.getInstrument(), record.getOrder(), record.hasOrder());
        for (GroupListener listener : listeners) {
            // Compared by identity with the record's source, so the window that made the selection
            // does not hear its own event.
            if (listener != record.getSource()) {
                listener.onGroupEvent(event);
            }
        }
    }
}
