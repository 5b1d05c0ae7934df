/*
 * On an access-level change, looks up the contract's TOP subscription ids in the owning
 * MarketDataContext's subscription manager. It then asks that context to request market data for
 * those ids with the stored RequestId.
 */
package feature.mdbuttons;

import java.util.Collection;

import jccp.MarketDataType;

import jclient.AccessItem;
import jclient.ContractAccess;
import jclient.Instrument2;
import jclient.record.AccessListener;
import jclient.record.IAccessLevelListener;

import solleza.xml.RequestId;

/**
 * Listener for accounting for changes in access level
 */
class MarketDataAccessListener implements AccessListener<AccessItem> {

    final RequestId manager;
    final MarketDataContext owner;

    MarketDataAccessListener(MarketDataContext owner, RequestId manager) {
        this.owner = owner;
        this.manager = manager;
    }

    /**
     * Every action value triggers the same request.
     */
    public void onAccessLevelChanged(AccessItem item, IAccessLevelListener.Action change) {
        // Items must be ContractAccess, or this cast throws ClassCastException.
        Instrument2 contract = ((ContractAccess) item).getContract();
        Collection subscriptionIds = MarketDataContext.clientContextOf(owner).getSubscriptionManager().getIds(contract, MarketDataType.TOP);
        MarketDataContext.requestMarketData(owner, manager, subscriptionIds);
    }
}
