package jalrotor;

import jalrotor.defaults.AccountSpec;

import javax.swing.SwingUtilities;

/**
 * Follows the account model for a selector: when the account changes, the selector shows the new
 * account (on the event thread, with its selection listener detached).
 */
class SelectorAccountListener extends NoOpAccountListener {

    final AccountSelector selector;

    SelectorAccountListener(AccountSelector selector) {
        this.selector = selector;
    }

    @Override
    public void onAccountChanged(AccountSpec spec) {
        // The change may arrive off the event thread, so the selector is only updated later on it,
        // through the queued task.
        SwingUtilities.invokeLater(new AccountRefreshTask(this, new AccountReference(spec)));
    }
}
