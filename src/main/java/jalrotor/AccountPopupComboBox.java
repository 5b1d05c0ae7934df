/*
 * Popup for an AccountDisplayCombo that keeps its height within a fixed range and wraps the list's
 * mouse listener in a PopupMouseListener. Static accessors expose the inherited list and comboBox
 * fields to other classes in the package.
 */
package jalrotor;

import java.awt.event.MouseListener;

import javax.swing.JComboBox;
import javax.swing.JList;

import veldaren.BladeComboPopup;

class AccountPopupComboBox extends BladeComboPopup {
    public AccountPopupComboBox(AccountDisplayCombo combo) {
        super(combo);
    }

    @Override
    protected int getPopupHeightForRowCount(int rowCount) {
        // Ignores rowCount and asks the superclass for the height of every row, then clamps it: a
        // 1000-pixel list becomes 450, a 90-pixel list becomes 150.
        return Math.max(Math.min(super.getPopupHeightForRowCount(Integer.MAX_VALUE), 450), 150);
    }

    @Override
    protected MouseListener createListMouseListener() {
        MouseListener listener = super.createListMouseListener();
        return new PopupMouseListener(this, listener);
    }

    static JList getList(AccountPopupComboBox popup) {
        return popup.list;
    }

    static JComboBox getComboBox(AccountPopupComboBox popup) {
        return popup.comboBox;
    }

    static JList getPopupList(AccountPopupComboBox popup) {
        return popup.list;
    }
}
