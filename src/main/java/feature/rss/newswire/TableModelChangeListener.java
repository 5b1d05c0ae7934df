package feature.rss.newswire;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import jutils.thread.Debouncer;

/**
 * Triggers the change debouncer on every model change, and also the insert debouncer for inserts.
 */
class TableModelChangeListener implements TableModelListener {

    TableModelChangeListener(NewswireTable newswiretable) {
        table = newswiretable;
    }

    public void tableChanged(TableModelEvent tablemodelevent) {
        Debouncer debouncer = NewswireTable.getChangeDebouncerOf(table);
        if (NewswirePanel.flowState == 0) {
            debouncer.trigger();
            if (tablemodelevent.getType() != TableModelEvent.INSERT) {
                return;
            }
            debouncer = NewswireTable.getInsertDebouncerOf(table);
        }
        debouncer.trigger();
    }

    final NewswireTable table;
}
