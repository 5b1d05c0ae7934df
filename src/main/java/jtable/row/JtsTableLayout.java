package jtable.row;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jtable.basic.IColumn;
import jtable.basic.TableColumnList;

/**
 * A named, ordered column layout of a table; listeners hear when its columns change.
 */
public abstract class JtsTableLayout extends TableColumnList {
    /**
     * Copy-on-write so a listener may add or remove listeners while an event is fired; transient,
     * so it is not serialized.
     */
    private final transient List listeners = new CopyOnWriteArrayList();

    public abstract String getLayoutName();

    /** Readies a layout read from the settings: columns that could not be read are dropped. */
    public void initialize() {
        // removeAll with a set of null drops every null entry, not only the first.
        removeAll(Collections.singleton(null));
        // Fired even when nothing was dropped.
        fireLayoutChanged();
    }

    /** The column whose id (its order) is the given one, or null. */
    public IColumn findColumn(int id) {
        final int index = indexOfId(id);
        // A negative index from indexOfId means no column has the id.
        return index >= 0 ? (IColumn) get(index) : null;
    }

    public void addChangeListener(ChangeListener listener) {
        listeners.add(listener);
    }

    public void removeChangeListener(ChangeListener listener) {
        listeners.remove(listener);
    }

    /** Shows or hides the column; refresh tells the tables. */
    public void setColumnVisible(IColumn column, boolean visible) {
        // Fires no event; call refresh so the tables pick up the change.
        column.setShown(visible);
    }

    /** The tables of the layout show its columns anew. */
    public void refresh() {
        fireLayoutChanged();
    }

    /** A column model of the shown columns, each at its list index as model index. */
    public javax.swing.table.TableColumnModel createShownColumnModel() {
        javax.swing.table.TableColumnModel model = createDefaultColumnModel();
        // Walks from the end so removing a column leaves the columns still to visit at their
        // indexes.
        for (int i = model.getColumnCount() - 1; i >= 0; i--) {
            // The model index is a position in this list, so the list must not change while the
            // model is built.
            if (!((IColumn) get(model.getColumn(i).getModelIndex())).shown()) {
                model.removeColumn(model.getColumn(i));
            }
        }
        return model;
    }

    public void fireLayoutChanged() {
        final ChangeEvent event = new ChangeEvent(this);
        for (Object listener : listeners) {
            ((ChangeListener) listener).stateChanged(event);
        }
    }
}
