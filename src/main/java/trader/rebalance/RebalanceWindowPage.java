package trader.rebalance;

import jclient.ClientContext;
import jclient.ClientContext2;
import jclient.page.MainWindowPage;

/**
 * What the toolbar's Rebalance item opens: the session's rebalance window, through its manager.
 */
public class RebalanceWindowPage implements MainWindowPage {

    public void open(ClientContext2 frame) {
        ClientContext.getInstance().getWindowManagers().getRebalance().showWindow();
    }

    /** Rebalancing places orders: the window opens only with trading permission */
    public boolean isRestricted() {
        // Permission is checked at each call, so a change takes effect without rebuilding the
        // page.
        return !ClientContext.getInstance().getPermissions().allowsTradingAction();
    }
}
