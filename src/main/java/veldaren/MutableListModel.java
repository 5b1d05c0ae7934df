/*
 * A Swing list model over a java.util.List supplied by the caller. Reads go straight to that list.
 * Each mutating method changes it and then fires the matching added, removed or changed event, so
 * attached JLists update. The moveSelected methods combine a one-step move with reselecting the
 * moved row in the given JList.
 */
package veldaren;

import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.JList;

public class MutableListModel extends AbstractListModel {

    /**
     * Held by reference, not copied, and null after the no-argument constructor, so setList must
     * come before any size or element query.
     */
    private List items;

    public List getList() {
        return items;
    }

    public MutableListModel() {
    }

    public MutableListModel(List items) {
        this.items = items;
    }

    public void setList(List items) {
        this.items = items;
        refresh();
    }

    public int getSize() {
        return items.size();
    }

    public Object getElementAt(int index) {
        return items.get(index);
    }

    public int indexOf(Object item) {
        return items.indexOf(item);
    }

    public void refresh() {
        // Reports the whole range as changed; for an empty list the range is 0 to -1.
        fireContentsChanged(this, 0, items.size() - 1);
    }

    public void insertItem(int position, Object item) {
        items.add(position, item);
        fireIntervalAdded(this, position, position);
    }

    public void addItem(Object item) {
        items.add(item);
        fireIntervalAdded(this, items.size() - 1, items.size() - 1);
    }

    public void removeItem(int which) {
        if (which < 0) {
            return;
        }
        if (which < items.size()) {
            items.remove(which);
            fireIntervalRemoved(this, which, which);
        }
    }

    public boolean moveItemUp(int which) {
        if (which > 0 && which < items.size()) {
            // Removing and then reinserting one slot earlier swaps the item with its predecessor:
            // [a, b, c] with which 2 becomes [a, c, b], and rows 1 to 2 are reported changed.
            items.add(which - 1, items.remove(which));
            fireContentsChanged(this, which - 1, which);
            return true;
        }
        return false;
    }

    public boolean moveItemDown(int which) {
        if (which >= 0 && which < items.size() - 1) {
            items.add(which + 1, items.remove(which));
            fireContentsChanged(this, which, which + 1);
            return true;
        }
        return false;
    }

    /**
     * moves selected object up in the list
     *
     * @param list the swing list to scroll
     */
    public void moveSelectedUp(JList list) {

        int[] selected = list.getSelectedIndices();
        // Only a single selected row is moved; no selection or a multiple selection does nothing.
        if (selected.length != 1) {
            return;
        }
        if (selected[0] == 0) {
            return;
        }
        moveItemUp(selected[0]); // moves one cell up
        list.setSelectedIndex(selected[0] - 1);
    }

    /**
     * moves selected object down in the list
     *
     * @param list swing list control to scroll
     */
    public void moveSelectedDown(JList list) {
        int[] selected = list.getSelectedIndices();
        if (selected.length != 1) {
            return;
        }
        if (selected[0] >= getSize() - 1) {
            return;
        }
        moveItemDown(selected[0]);
        list.setSelectedIndex(selected[0] + 1);
    }

}
