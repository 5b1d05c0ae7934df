package jalrotor;

import javax.swing.Action;
import javax.swing.JComponent;

import jtoolbar.ButtonHolder;

/**
 * The account selection remembered across selection panels: the item last chosen, and the button
 * that clears the account history of a search selector.
 */
class SelectionHistory {

    private AccountItem selected;
    private final Action clearAction;

    SelectionHistory() {
        // With no clear action, buttons from getClearButton hold a null action.
        this(null);
    }

    SelectionHistory(Action clearAction) {
        this.clearAction = clearAction;
    }

    AccountItem getSelected() {
        return selected;
    }

    void select(AccountItem item) {
        selected = item;
    }

    void reset() {
        selected = null;
    }

    /** A new button that performs the clear action */
    JComponent getClearButton() {
        // Each call builds a new component, so every panel gets its own button.
        return new ButtonHolder(clearAction, null, null);
    }
}
