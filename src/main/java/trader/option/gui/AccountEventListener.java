/*
 * Turns each account update into a scheduled refresh of the owning option trader page; the
 * update's contents are never read.
 */
package trader.option.gui;

import jalrotor.AccountUpdate;
import jalrotor.NoOpAccountListener;

import jutils.Log;

class AccountEventListener
    extends NoOpAccountListener
{
    final OptionTraderPage panel;

    AccountEventListener( OptionTraderPage page) {
        super();
        panel = page;
    }

    @Override
    public void onAccountUpdate( AccountUpdate event) {
        Log.schedule( OptionTraderPage.getRefreshTask( panel));
    }
}
