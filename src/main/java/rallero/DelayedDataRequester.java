package rallero;

import java.util.Iterator;
import java.util.Set;

import belvalio.DelayedMarketDataList;
import jccp.MarketDataType;
import jclient.Instrument2;

/**
 * Asks for the delayed top data of contracts whose live data the user has no subscription for;
 * each contract's views hear of the new access.
 */
public class DelayedDataRequester {
    /**
     * Each element must be a DelayedMarketDataList or the cast throws. The access is cleared of
     * pending and marked requested before the contract subscribes for DELAYED_TOP.
     */
    public void request(Set lists) {
        for (Iterator it = lists.iterator(); it.hasNext();) {
            DelayedMarketDataList list = (DelayedMarketDataList) it.next();
            Instrument2 contract = list.getContract();
            contract.getAccess().setPending(false);
            contract.getAccess().setRequested(true, MarketDataType.DELAYED_TOP);
            contract.subscribe(contract.subscriptionFor(MarketDataType.DELAYED_TOP), MarketDataType.DELAYED_TOP, false);
        }
    }
}
