/*
 * Runnable that selects an account in a holder's combo: it finds the account's index in
 * AccountSelectionPanel's combo model and sets that index on the holder's combo UI.
 */
package jalrotor;

class SelectAccountRunnable implements Runnable {
    final AccountItem account;
    final ComboHolder holder;

    SelectAccountRunnable(ComboHolder holder, AccountItem account) {
        this.holder = holder;
        this.account = account;
    }

    public void run() {
        int index = AccountSelectionPanel.getComboModel().getIndexOf(this.account);
        ((AccountDisplayComboUI) ComboHolder.getComboUI(this.holder)).setSelectedIndex(index);
    }
}
