/*
 * Combo box UI that reads and writes the selected index straight from its list box. Outside
 * compact mode a missing list box yields -1. The marker constructor ignores its argument, so
 * subclasses such as MultipleAccountComboUI can pass null.
 */
package jalrotor;

import javax.swing.JList;

import veldaren.plaf.JtsComboBoxUI;

class AccountDisplayComboUI extends JtsComboBoxUI {
    private AccountDisplayComboUI() {
    }
    
    /**
     * -1 matches what JList itself returns when nothing is selected.
     */
    public int getSelectedIndex() {
        JList listBox = this.listBox;
        if (!AccountColumn.compactMode) {
            if (listBox == null) {
                return -1;
            }
            listBox = this.listBox;
        }
        return listBox.getSelectedIndex();
    }
    
    public void setSelectedIndex(final int index) {
        this.listBox.setSelectedIndex(index);
    }
    
    // lets other classes of the package reach the private constructor
    AccountDisplayComboUI(final EmptyTask marker) {
        this();
    }
}
