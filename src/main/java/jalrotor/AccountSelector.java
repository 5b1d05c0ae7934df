/*
 * Combo of account names tied to the shared controller of AccountSelectionPanel. Whenever the code
 * changes the selection or items itself, it removes selectionListener first and adds it back
 * afterwards, so those changes do not notify selectionListener. onAcctSelection checks the chosen
 * name against the known names, records it in the controller's account list and passes it to the
 * controller's selectAccount. The constructor registers a listener on the account model, and
 * unregisterListener removes it.
 */
package jalrotor;

import feature.oats.dialog.SelectorCombo;

import jalrotor.defaults.AccountSpec;

import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import jclient.ClientContext;

import ji18n.Language;

import belvalio.ListOfLooseAccts;

import jutils.ArString;
import jutils.Log;

import trader.action.WindowAction;
import trader.common.Resources;

class AccountSelector extends SelectorCombo {

    /**
     * Lower bound for the preferred width; see getPreferredSize.
     */
    private static final int MIN_WIDTH = 116;

    WindowAction refreshAction = new RefreshAction(this, Resources.SELECTOR_ACTION);

    final SelectionHistory history = new SelectionHistory(refreshAction);

    private final AccountListener accountListener = new SelectorAccountListener(this);

    private final ActionListener selectionListener = new AccountSelectionListener(this);

    public AccountSelector() {
        // A no-op listener goes to the superclass; the real handling is added as selectionListener
        // on the next line.
        super(AccountSelectionPanel.getSelectorComponent(), new NoOpActionListener());

        addActionListener(selectionListener);

        // The primary account is selected before the model listener is registered and before the
        // account list is loaded.
        selectAccount(AccountSelectionPanel.getController().primaryAccount());

        AccountSelectionPanel.getController().getAccountModel().addListener(accountListener);
        setAccounts(AccountSelectionPanel.getController().getAccountList());
    }

    public void setAccounts(ListOfLooseAccts accounts) {
        ArString list = accounts;
        // Outside compact mode a null list is ignored. Otherwise, with the listener detached, the
        // model's items are cleared and refilled from accounts, and the model is refreshed.
        if (!AccountColumn.compactMode) {
            if (list == null)
                return;
            removeActionListener(selectionListener);
            getItemModel().getItems().clear();
            list = getItemModel().getItems();
        }
        list.addAll(accounts);
        refreshModel();
        addActionListener(selectionListener);
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        // Adds 10 pixels of padding and enforces the minimum: 80 becomes 116, and 120 becomes 130.
        size.width = Math.max(MIN_WIDTH, size.width + 10);
        return size;
    }

    private void selectAccount(AccountSpec spec) {
        // A spec with a null name leaves the selection unchanged.
        if (spec.getName() != null) {
            removeActionListener(selectionListener);
            setSelectedItem(AccountSelectionPanel.nameOf(spec));
            addActionListener(selectionListener);
        }
    }

    void clearHistory() {
        // The user is asked in both modes. Outside compact mode, declining returns early;
        // accepting resets the view, empties the controller's account list and clears the
        // selection before the list is reloaded. In compact mode the answer is not used.
        boolean confirmed = Log.confirm(SwingUtilities.getWindowAncestor(this), Language.getText("Clear_History_confirm"));
        if (!AccountColumn.compactMode) {
            if (!confirmed)
                return;
            else {
                AccountSelectionPanel.getController().resetView();
                AccountSelectionPanel.getController().getAccountList().clear();
                setSelectedItem(null);
            }
        }
        setAccounts(AccountSelectionPanel.getController().getAccountList());
    }

    protected void onAcctSelection() {

        // Assumes the items are Strings; any other type throws ClassCastException.
        String selection = (String) getSelectedItem();

        boolean valid = !Log.isEmpty(selection);
        // Outside compact mode an empty selection stops here; otherwise valid records whether the
        // name is a known account.
        if (!AccountColumn.compactMode) {
            if (!valid)
                return;
            else
                valid = AccountSelectionPanel.getController().getAccountNames().getAccountNames().contains(selection);
        }
        // An unknown name resets the view but is still reselected, synced, added to the account
        // list and selected below.
        if (!AccountColumn.compactMode) {
            if (!valid)
                AccountSelectionPanel.getController().resetView();

            removeActionListener(selectionListener);
            setSelectedItem(selection);
            syncSelection();
            addActionListener(selectionListener);

            AccountSelectionPanel.getController().getAccountList().addAccount(selection);
        }
        // In compact mode the selection reaches this line with no checks, even when it is empty.
        AccountSelectionPanel.getController().selectAccount(new AccountSpec(selection), true);
    }

    @Override
    protected void rebuildItems() {
        super.rebuildItems();
        // After the superclass rebuild, the client context's account list is replaced by the
        // model's items in order. In compact mode only the first item is copied.
        ClientContext.getInstance().getAccountList().clear();
        for (int i = 0; i < getModel().getSize(); i++) {
            String item = (String) getModel().getElementAt(i);
            ClientContext.getInstance().getAccountList().addAccount(item);
            if (AccountColumn.compactMode)
                break;
        }
    }

    public void unregisterListener() {
        AccountSelectionPanel.getController().getAccountModel().removeListener(accountListener);
    }

    static void selectAccountIn(AccountSelector selector, AccountSpec spec) {
        selector.selectAccount(spec);
    }
}
