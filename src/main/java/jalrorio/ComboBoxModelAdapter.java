/*
 * Presents the list of a ComboColumnCell as a Swing ComboBoxModel, so a combo box and the cell
 * share one list model and one selection. Reads and writes go straight to the cell's list.
 * getSelectedItem turns an empty or out-of-range selection into null, or into a localized prompt
 * for the underlying column. Events reach the registered listeners through wrappers, and
 * remapEvent rebuilds each event so its source can be replaced by the handler set through
 * setHandler.
 */
package jalrorio;

import java.util.HashMap;

import javax.swing.ComboBoxModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import ji18n.Language;
import jsecdef.ColumnIds;

// Delegates to the list of the owning cell for data access and selection.
// Instead of connecting listeners directly, wrappers are added that re-map
// the event source, so every attached wrapper is tracked in order to
// detach it again.
class ComboBoxModelAdapter implements ComboBoxModel {
    final ComboColumnCell owner;
    /**
     * Maps each caller's listener to the wrapper actually registered on the list model, so
     * removeListDataListener can detach the right object.
     */
    private final HashMap listenerWrappers;
    private ListEventHandler handler;

    private ComboBoxModelAdapter(ComboColumnCell owner) {
        this.owner = owner;
        listenerWrappers = new HashMap();
    }

    // when set, re-mapped events report this handler as their source
    public void setHandler(ListEventHandler handler) {
        this.handler = handler;
    }

    public void setSelectedItem(Object item) {
        owner.getList().setSelectedValue(item, false);
    }

    public int getSize() {
        return owner.getList().getModel().getSize();
    }

    public Object getElementAt(int index) {
        return owner.getList().getModel().getElementAt(index);
    }

    private Object resolveTarget(Object target) {
        // With MODE at 0 and no handler set, events keep their original source.
        return ((ComboCheckMode.MODE == 0 && handler == null) ? target : handler);
    }

    public void addListDataListener(ListDataListener listener) {
        ListDataListenerWrapper wrapper = new ListDataListenerWrapper(this, listener);
        listenerWrappers.put(listener, wrapper);
        owner.getList().getModel().addListDataListener(wrapper);
    }

    public void removeListDataListener(ListDataListener listener) {
        ListDataListener wrapper = (ListDataListener) listenerWrappers
                .remove(listener);
        owner.getList().getModel().removeListDataListener(wrapper);
    }

    public Object getSelectedItem() {
        Object selectedValue;
        int selIndex = owner.getList().getSelectedIndex();
        // An index past the end of the model counts as no selection, just as -1 does; for example,
        // index 3 in a three-item list yields null.
        if ((ComboCheckMode.MODE == 0 && selIndex >= getSize() ? true : selIndex == -1)) {
            selectedValue = null;
        } else {
            selectedValue = owner.getList().getSelectedValue();
        }

        if ((ComboCheckMode.MODE == 0 && selectedValue == null)) {
            // An empty underlying column shows the localized Make_Selection prompt instead of a
            // blank entry.
            if (owner.getColumnId() == ColumnIds.UNDERLYING) {
                return Language.a("Make_Selection");
            }
        }

        return selectedValue;
    }

    private ListDataEvent remapEvent(ListDataEvent event) {
        // Builds a new event instead of changing the old one, and keeps its type and index range.
        return new ListDataEvent(resolveTarget(event.getSource()),
                event.getType(), event.getIndex0(), event.getIndex1());
    }

    /**
     * The marker argument is not used; construction is the same as through the private
     * constructor.
     */
    ComboBoxModelAdapter(ComboColumnCell owner, CellAccessMarker marker) {
        this(owner);
    }

    static ListDataEvent remapEvent(ComboBoxModelAdapter adapter, ListDataEvent event) {
        return adapter.remapEvent(event);
    }
}
