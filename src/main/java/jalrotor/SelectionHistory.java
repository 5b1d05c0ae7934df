package jalrotor;

import java.awt.BorderLayout;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import jtoolbar.ButtonHolder;

/**
 * The account selection remembered across selection panels: the item last chosen, and the button
 * that clears the account history of a search selector.
 */
class SelectionHistory {

    private AccountItem selected;
    private final Action clearAction;

    SelectionHistory() {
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
        return new ClearButton(new JButton(clearAction));
    }

    private static class ClearButton extends JPanel implements ButtonHolder {
        private final JButton button;

        ClearButton(JButton button) {
            super(new BorderLayout());
            this.button = button;
            add(button);
        }

        public JButton getButton() {
            return button;
        }
    }
}
