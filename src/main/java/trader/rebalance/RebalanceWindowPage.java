package trader.rebalance;

import jclient.ClientContext;
import jclient.ClientContext2;
import jclient.page.ColumnMapping;

/**
 * What the toolbar's Rebalance item opens: the session's rebalance window, through its manager.
 */
public class RebalanceWindowPage implements ColumnMapping {

    public void open(ClientContext2 frame) {
        // The window is shown through the session's rebalance manager rather than built here.
        ClientContext.getInstance().getWindowManagers().getRebalance().showWindow();
    }

    /** Rebalancing places orders: the window opens only with trading permission */
    public boolean isRestricted() {
        // The permission is read on every call, so a change to it takes effect at the next check.
        return !ClientContext.getInstance().getPermissions().allowsTradingAction();
    }
}
