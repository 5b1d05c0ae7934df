package jutils;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;

/**
 * A column model listener whose subclasses handle only the events they need; the others are ignored.
 */
public abstract class ColumnModelAdapter implements TableColumnModelListener {

    /**
     * Every method is empty, so a subclass ignores each event it does not override; being
     * abstract, the class is only used through a subclass.
     */
    public void columnAdded(TableColumnModelEvent e) {
    }

    public void columnRemoved(TableColumnModelEvent e) {
    }

    public void columnMoved(TableColumnModelEvent e) {
    }

    public void columnMarginChanged(ChangeEvent e) {
    }

    public void columnSelectionChanged(ListSelectionEvent e) {
    }
}
