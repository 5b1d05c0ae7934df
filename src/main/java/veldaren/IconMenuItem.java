package veldaren;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;

/**
 * A menu item with a row of entry icons at its right edge (IconMenuItemUI): choosing the item over
 * an icon runs that entry instead of the item.
 */
public class IconMenuItem extends JMenuItem {
    private final List entries = new ArrayList();
    /**
     * -1 means no entry is armed, and a click then runs the item's own action.
     */
    private int armedIndex = -1;

    public IconMenuItem(String text) {
        super(text);
        setUI(new IconMenuItemUI());
    }

    @Override
    public void updateUI() {
        setUI(new IconMenuItemUI());
    }

    public void addEntry(MenuEntry entry) {
        entries.add(entry);
    }

    public List getEntries() {
        return entries;
    }

    /** the entry under the mouse, or -1 */
    public int getArmedIndex() {
        return armedIndex;
    }

    void setArmedIndex(int index) {
        armedIndex = index;
    }

    @Override
    protected void fireActionPerformed(ActionEvent event) {
        // An index out of range, for example after entries were removed, falls back to the item's
        // own action.
        if (armedIndex < 0 || armedIndex >= entries.size()) {
            super.fireActionPerformed(event);
            return;
        }
        MenuEntry entry = (MenuEntry) entries.get(armedIndex);
        // The entry is the event's source and its command is the event's command.
        ActionEvent e = new ActionEvent(entry, ActionEvent.ACTION_PERFORMED, entry.getActionCommand());
        // The item's own listeners are not told when an entry runs.
        for (ActionListener l : entry.getActionListeners()) {
            l.actionPerformed(e);
        }
    }
}
