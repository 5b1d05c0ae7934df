package feature.selector;

import java.util.ArrayList;
import java.util.List;

import jclient.ClientContext;

import pelbetec.Hotkey;
import pelbetec.HotkeyMgr;

/**
 * The hotkeys of a hotkey set as the feature selection sees them: a hotkey is selected when its
 * command belongs to no feature or to a selected one. Rows count either all hotkeys of the set or
 * only the selected ones.
 */
public class HotkeySelection {
    private final ClientContext.Selector features;

    public HotkeySelection(ClientContext.Selector features) {
        this.features = features;
    }

    public boolean isSelected(Hotkey hotkey) {
        SelectionItem item = hotkey.getAction().getSelectionItem();
        // A hotkey whose command has no feature is always selected.
        return item == null || features.isSelected(item);
    }

    /**
     * Rebuilt on every call in the set's order, so selected rows follow the set's current contents
     * and features.
     */
    private List selected(HotkeyMgr set) {
        List result = new ArrayList();
        for (Object hotkey : set.getHotkeys()) {
            if (isSelected((Hotkey) hotkey)) {
                result.add(hotkey);
            }
        }
        return result;
    }

    public int countAll(HotkeyMgr set) {
        return set.getHotkeys().size();
    }

    public int countSelected(HotkeyMgr set) {
        return selected(set).size();
    }

    public Hotkey getFromAll(HotkeyMgr set, int row) {
        return (Hotkey) set.getHotkeys().get(row);
    }

    public Hotkey getFromSelected(HotkeyMgr set, int row) {
        // The row counts selected hotkeys only: with A, B and C in the set and B not selected, row
        // 1 is C.
        return (Hotkey) selected(set).get(row);
    }

    public void setInAll(HotkeyMgr set, int row, Hotkey hotkey) {
        set.getHotkeys().set(row, hotkey);
    }

    /** replaces the selected hotkey of the row in the set */
    public void setInSelected(HotkeyMgr set, int row, Hotkey hotkey) {
        // Maps the selected row back to its index in the whole set; indexOf finds the first equal
        // hotkey.
        set.getHotkeys().set(set.getHotkeys().indexOf(getFromSelected(set, row)), hotkey);
    }
}
