package trader.option.gui;

import jalrotor.NoOpAccountListener;
import jalrotor.AccountUpdate;

import jutils.Log;

/**
 * Shows an option trader page's activity anew after each update of an account.
 */
class PageEventListener extends NoOpAccountListener {
    final OptionTraderPage owner;

    PageEventListener(OptionTraderPage owner) {
        this.owner = owner;
    }

    @Override
    public void onAccountUpdate(AccountUpdate update) {
        // The refresh is handed to Log.schedule rather than run during the account update.
        Log.schedule(OptionTraderPage.getRefreshTask(owner));
    }
}
