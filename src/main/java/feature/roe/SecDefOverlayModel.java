package feature.roe;

import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultListModel;

import veldaren.overlay.OverlayModel;

/**
 * The security definitions (SecDefItem) a symbol's overlay list offers.
 */
public class SecDefOverlayModel extends DefaultListModel implements OverlayModel {
    /**
     * Replaces the whole content and keeps the order of the list.
     */
    public void setItems(List items) {
        clear();
        for (Iterator it = items.iterator(); it.hasNext();) {
            addElement(it.next());
        }
    }

    public void addItems(Object[] items) {
        for (int i = 0; i < items.length; i++) {
            addElement(items[i]);
        }
    }

    /** items of the same definition as one given are removed */
    public void removeItems(Object[] items) {
        for (int i = 0; i < items.length; i++) {
            // Walks backwards so that remove(j) does not shift elements that are still to be
            // checked.
            for (int j = getSize() - 1; j >= 0; j--) {
                // Both sides must be SecDefItem. Matching is by definition id, so every copy of a
                // definition goes.
                if (((SecDefItem) getElementAt(j)).getSecDef().getDefId() == ((SecDefItem) items[i]).getSecDef().getDefId()) {
                    remove(j);
                }
            }
        }
    }
}
