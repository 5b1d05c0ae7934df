package jalrotor;

import javax.swing.ComboBoxModel;

/**
 * The account combo that shows the accounts as a tree: sub-accounts under their account, drawn
 * with the tree marks of AccountSelectionRenderer.
 */
class NewAccountCombo extends AccountDisplayCombo {

    NewAccountCombo(MouseEventFilter filter) {
        super(filter);
        setRenderer(new AccountSelectionRenderer(this));
    }

    /** The next sub-account of the same account after the item, or null when the item is the last one. */
    static AccountComboItem nextSibling(NewAccountCombo combo, AccountComboItem item) {
        ComboBoxModel model = combo.getModel();
        int index = AccountDisplayCombo.indexOfItemIn(combo, item);
        for (int i = index + 1; i < model.getSize(); i++) {
            AccountComboItem next = (AccountComboItem) model.getElementAt(i);
            if (next.getParent() == item.getParent()) {
                return next;
            }
            if (!next.isChild()) {
                return null;
            }
        }
        return null;
    }
}
