package jalrotor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.ComboBoxUI;

import feature.configure.AccountChoice;

import jalrotor.defaults.AccountSpec;

/**
 * The account combo of a selection panel without account search: one item for each of the
 * session's accounts, then one for each of its allocation groups. Choosing an item selects its
 * account, unless the combo only picks an account to display (display type).
 */
class ComboHolder extends JComboBox {

    private final boolean displayType;

    /**
     * showAccount detaches this listener while it sets the selection, so an account the session
     * already chose is not chosen again.
     */
    private final ActionListener selectionListener = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            AccountItem item = (AccountItem) getSelectedItem();
            // This is null when the combo is empty or its selection has been cleared.
            if (item == null) {
                return;
            }
            // The item is remembered for the popups of every selection panel, display type or not.
            AccountSelectionPanel.getHolder().select(item);
            if (!displayType) {
                AccountSelectionPanel.applyItem(item);
            }
        }
    };

    ComboHolder(boolean displayType) {
        this.displayType = displayType;
        List names = AccountSelectionPanel.accessClientContext().getAccountManager().getAccountNames();
        for (Object name : names) {
            addItem(new AccountItem(new AccountChoice(String.valueOf(name)), AccountComboItemTag.ACCOUNT));
        }
        // an advisor's allocation groups follow the accounts
        for (Object group : AccountSelectionPanel.accessClientContext().getGroupManager().getGroups().getValues()) {
            addItem(new AccountItem(group, AccountComboItemTag.GROUP));
        }
        showAccount(AccountSelectionPanel.accessClientContext().getAccountSpec());
        // Field initializers run before the constructor body, so both listeners are already set
        // even though they are declared below.
        addPopupMenuListener(rememberedAccount);
        AccountSelectionPanel.accessClientContext().getAccountModel().addListener(chosenAccount);
    }

    /** The combo reads the account the session has selected, the one its panel's window shows, without choosing it again */
    private void showAccount(AccountSpec spec) {
        // Removing before adding also keeps the listener from being registered twice.
        removeActionListener(selectionListener);
        for (int i = 0; i < getItemCount(); i++) {
            // Items are matched by their string form. With several matches the last one stays
            // selected, and with none the selection is unchanged.
            if (String.valueOf(getItemAt(i)).equals(String.valueOf(spec))) {
                setSelectedIndex(i);
            }
        }
        addActionListener(selectionListener);
    }

    /** An account chosen anywhere, e.g. in another panel, is read here too */
    private final AccountListener chosenAccount = new NoOpAccountListener() {
        public void onAccountChanged(AccountSpec spec) {
            // The combo is changed later, on the event thread, not during the account event.
            SwingUtilities.invokeLater(() -> showAccount(spec));
        }
    };

    /** The combo's UI, whose popup is a MultipleAccountPopup */
    public void updateUI() {
        // JComboBox calls this from its own constructor as well, before this class's fields are
        // set.
        setUI(new MultipleAccountComboUI(this));
    }

    /** The opened list shows the account last chosen in any selection panel */
    private final PopupMenuListener rememberedAccount = new PopupMenuListener() {
        public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
            AccountItem remembered = AccountSelectionPanel.getHolder().getSelected();
            DefaultComboBoxModel model = AccountSelectionPanel.getComboModel();
            // Nothing happens when nothing has been remembered or no item of the shared model
            // matches. Only the first match is used.
            for (int i = 0; remembered != null && i < model.getSize(); i++) {
                AccountItem item = (AccountItem) model.getElementAt(i);
                if (String.valueOf(item).equals(String.valueOf(remembered))) {
                    // The item is selected after the popup has opened, not inside this event.
                    SwingUtilities.invokeLater(new SelectAccountRunnable(ComboHolder.this, item));
                    return;
                }
            }
        }

        public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        }

        public void popupMenuCanceled(PopupMenuEvent e) {
        }
    };

    /** Stops following the user's choices; called when the panel is discarded */
    void destroy() {
        // The popup listener stays on the combo. Only the selection and account listeners are
        // removed.
        removeActionListener(selectionListener);
        AccountSelectionPanel.accessClientContext().getAccountModel().removeListener(chosenAccount);
    }

    static ComboBoxUI getComboUI(ComboHolder holder) {
        return holder.getUI();
    }
}
