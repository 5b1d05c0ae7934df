/*
 * Every model change restarts the table's hover timer; with flowState 0, only INSERT events also
 * restart the refresh timer, so updates and deletes leave it alone.
 */
package feature.rss.newswire;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import obtator.jutils.thread.ThreadMonitor;

class TableModelChangeListener implements TableModelListener {

    TableModelChangeListener(NewswireTablePanel newswiretable) {
        table = newswiretable;
    }

    public void tableChanged(TableModelEvent tableModelEvent) {
        ThreadMonitor debouncer = NewswireTablePanel.hoverTimerOf(table);
        if (NewswirePanel.flowState == 0) {
            debouncer.restart();
            if (tableModelEvent.getType() != TableModelEvent.INSERT) {
                return;
            }
            debouncer = NewswireTablePanel.refreshTimerOf(table);
        }
        debouncer.restart();
    }

    final NewswireTablePanel table;
}
