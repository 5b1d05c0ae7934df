/*
 * Runs a deferred toolbar property change. For IBIS-B it rebuilds at once if the IBIS item is
 * already listed. Otherwise it inserts the item with a separator, reports the change through
 * JtsToolbar.itemsChanged and then rebuilds. Any other property only rebuilds.
 */
package jtoolbar;

import java.beans.PropertyChangeEvent;

class PropertyChangeRunnable implements Runnable {
    final PropertyChangeEvent event;
    final ToolbarPropertyListener listener;

    PropertyChangeRunnable(ToolbarPropertyListener list_, PropertyChangeEvent event_) {
        listener = list_;
        event = event_;
    }

    @Override
    public void run() {
        if ("IBIS-B" == event.getPropertyName()) {
            ToolbarItemList items = listener.toolbar.getItems();
            if (items.contains(JtsToolbar.IBIS_ITEM)) {
                listener.toolbar.rebuild();
                return;
            } else {
                int order = JtsToolbar.insertIndex(listener.toolbar, items);

                // Both inserts use the same index, so for an index inside the list the separator
                // lands just before the IBIS item.
                items.insertItem(order, JtsToolbar.IBIS_ITEM);
                items.insertItem(order, SeparatorItem.create());

                JtsToolbar.itemsChanged(listener.toolbar);
            }
        }
        listener.toolbar.rebuild();
    }
}
