package jalrorio;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * Passes the events of a combo cell's list on to a listener of its ComboBoxModelAdapter, their
 * source re-mapped by the adapter.
 */
class ListDataListenerWrapper implements ListDataListener {
    private final ComboBoxModelAdapter adapter;
    private final ListDataListener listener;

    ListDataListenerWrapper(ComboBoxModelAdapter adapter, ListDataListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    public void intervalAdded(ListDataEvent event) {
        // Each event goes through the adapter before the listener sees it, so the listener gets
        // the source the adapter sets, not the cell's own list.
        listener.intervalAdded(ComboBoxModelAdapter.remapEvent(adapter, event));
    }

    public void intervalRemoved(ListDataEvent event) {
        listener.intervalRemoved(ComboBoxModelAdapter.remapEvent(adapter, event));
    }

    /**
     * Changes are re-mapped the same way as additions and removals.
     */
    public void contentsChanged(ListDataEvent event) {
        listener.contentsChanged(ComboBoxModelAdapter.remapEvent(adapter, event));
    }
}
