/*
 * Refreshes the owning trader page when the option data reports a state change to 0, and ignores
 * every other state value.
 */
package trader.option.gui;

import trader.option.data.OptionStateListener;

class ChainDataListener implements OptionStateListener {
    ChainDataListener( OptionTraderPage traderPage) {
        owner = traderPage;
    }
    // -----------------------------------------------------------------------

    @Override
    public void onStateChanged( int state) {
        // Any nonzero state leaves the view as it is.
        if ( state == 0) {
            OptionTraderPage.refreshView( owner);
        }
    }

    final OptionTraderPage owner;
}
