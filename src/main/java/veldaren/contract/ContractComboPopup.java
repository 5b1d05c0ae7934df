/*
 * Popup for the contract combo. It shows each item with the owning editor's display text and
 * widens itself to fit its content.
 */
package veldaren.contract;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JComboBox;

import veldaren.BladeComboPopup;

class ContractComboPopup extends BladeComboPopup {
    final ContractEditorUI owner;

    ContractComboPopup(ContractEditorUI owner, JComboBox comboBox) {
        super(comboBox);
        this.owner = owner;
    }

    protected String getItemText(Object item)
    {
        return ContractEditorUI.getComboBox(this.owner).toDisplayText(item);
    }

    @Override
    protected Rectangle computePopupBounds(int px, int py, int pw, int ph) {
        // Clearing the preferred size makes the scroller compute it again from the current list
        // instead of keeping an earlier fixed value.
        this.scroller.setPreferredSize(null);

        Dimension prefSize = this.scroller.getPreferredSize();

        Dimension comboSize = this.comboBox.getPreferredSize();

        pw = Math.max(prefSize.width, comboSize.width);

        // The width is the larger of the list and combo widths, plus 5 pixels. For example, a list
        // of 120 and a combo of 90 give 125.
        return super.computePopupBounds(px, py, pw + 5, ph);
    }
}
