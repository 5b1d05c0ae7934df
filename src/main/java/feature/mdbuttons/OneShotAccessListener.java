/*
 * Stops the market-data subscription that MarketDataRefresher started for an instrument once the
 * first access-level change arrives, using the same table format as the start so the two calls
 * match.
 */
package feature.mdbuttons;

import jclient.AccessSource;
import jclient.Instrument2;
import jclient.record.IAccessLevelListener;

class OneShotAccessListener implements AccessLevelListener<AccessSource> {

    final MarketDataRefresher owner;
    final Instrument2 instrument;

    OneShotAccessListener(MarketDataRefresher o, Instrument2 i) {
        owner = o;
        instrument = i;
    }

    @Override
    public void onAccessLevelChanged(AccessSource source2, IAccessLevelListener.Action action) {
        // stop the subscription and detach after the first notification
        instrument.getMarketData().stop(MdButtonsUtilities.getTableFormat());
        instrument.getMarketData().removeListener(this);
    }

}
