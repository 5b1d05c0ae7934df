/*
 * Item action that marks the item as no longer TOP-requested and as pending. It then gathers the
 * contract's TOP subscription ids and sends them through the owner's settings requester, wrapped
 * in one DelayedMarketDataList.
 */
package feature.mdbuttons;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jccp.MarketDataType;

import jclient.AccessItem;
import jclient.ContractAccess;
import jclient.Instrument2;
import jclient.ItemAction;

import belvalio.DelayedMarketDataList;

/**
 * Action which requests top market data for an item
 */
class MarketDataRequester implements ItemAction {

    final HmdsPermissionsBridgePanel owner;

    MarketDataRequester(HmdsPermissionsBridgePanel owner) {
        this.owner = owner;
    }

    public void apply(AccessItem item) {
        item.setRequested(false, MarketDataType.TOP);
        item.setPending(true);
        Instrument2 contract = ((ContractAccess) item).getContract();
        List requests = new ArrayList();
        Collection mdds = HmdsPermissionsBridgePanel.getContext().getSubscriptionManager().getIds(contract, MarketDataType.TOP);
        // If the subscription manager returns null, no request is sent, yet the item stays pending
        // because its flags were already set above.
        if (MdButtonsUtilities.debugFlag || mdds != null) {
            requests.addAll(mdds);
            // The set holds a single entry, which carries all ids for this contract in one
            // DelayedMarketDataList.
            Set contracts = new HashSet();
            contracts.add(DelayedMarketDataList.create(requests, contract));
            HmdsPermissionsBridgePanel.marketDataSettingsOf(owner).getRequester().request(contracts);
        }
    }
}
