/*
 * Item action that works only when the owner's market data settings call the item's contract
 * freezable. It marks that contract frozen, then walks the portfolio contracts from
 * HmdsPermissionsBridgePanel.getContext(). For each live contract linked to it, it calls
 * setState(true, false) on its access and fires a FROZEN access change so that access listeners
 * are told.
 */
package feature.mdbuttons;

import java.util.List;

import jclient.AccessItem;
import jclient.ContractAccess;
import jclient.Instrument2;
import jclient.ItemAction;
import jclient.record.IAccessLevelListener;

/**
 * Freezes the live market data of the contracts linked to the item's contract
 */
class MarketDataFreezer implements ItemAction {

    final HmdsPermissionsBridgePanel owner;

    MarketDataFreezer(HmdsPermissionsBridgePanel owner) {
        this.owner = owner;
    }

    public void apply(AccessItem item) {
        boolean isIfTrue = MdButtonsUtilities.debugFlag;
        Instrument2 contract = ((ContractAccess) item).getContract();
        if (isIfTrue || HmdsPermissionsBridgePanel.marketDataSettingsOf(owner).isFreezable(contract)) {
            HmdsPermissionsBridgePanel.marketDataSettingsOf(owner).setFrozen(true, contract);
            // The item's own contract may also appear in this list, and isLinked decides whether
            // it is treated.
            for (Instrument2 c : (List<Instrument2>) HmdsPermissionsBridgePanel.getContext().getPortfolio().getContracts()) {
                if (HmdsPermissionsBridgePanel.marketDataSettingsOf(owner).isLinked(contract, c)) {
                    ContractAccess access = c.getAccess();
                    if (!isIfTrue) {
                        // Linked contracts that are not live are skipped, so they get neither a
                        // state change nor a FROZEN event.
                        if (access.isLive()) {
                            access.setState(true, false);
                        } else {
                            continue;
                        }
                    }
                    access.fireAccessChanged(IAccessLevelListener.Action.FROZEN);
                }
                // With the debug flag set, only the first portfolio contract is visited.
                if (isIfTrue) {
                    break;
                }
            }
        }
    }
}
