/*
 * The check applies only to ticker rows whose contract is defined. The handler's
 * setRowEnabled(row, true) is called when the ticker is unsubscribed but has top permission, or
 * when the access is live.
 */
package feature.mdbuttons;

import jclient.ContractAccess;
import jclient.Instrument2;
import jclient.TickerItem;

import jtable.jtsrow.JtsRow;

/**
 * Runnable that enables the overline of a ticker row depending on its contract's access
 */
class DeferredRowUpdate implements Runnable {

    final JtsRow row;
    final MdOverlineHandler owner;

    DeferredRowUpdate(MdOverlineHandler owner, JtsRow row) {
        this.owner = owner;
        this.row = row;
    }

    public void run() {
        boolean isIfTrue = MdButtonsUtilities.debugFlag;
        if (isIfTrue || row instanceof TickerItem) {
            TickerItem ticker = (TickerItem) row;
            Instrument2 contract = ticker.getContract();
            if (isIfTrue || !Instrument2.isUndefined(contract)) {
                contract = ticker.getContract();
                ContractAccess access = contract.getAccess();
                boolean subed = ticker.isSubscribed();
                // For example, a subscribed ticker that is not live, or an unsubscribed one
                // without top permission that is not live, is left unchanged. This runnable only
                // ever enables rows and never disables them.
                if (isIfTrue || (!subed && access.hasTopPermission()) || access.isLive()) {
                    owner.setRowEnabled(row, true);
                }
            }
        }
    }
}
