package talrenex;

import jclient.ClientContext;
import jclient.ClientContext2;
import jclient.page.MainWindowPage;

/**
 * What the toolbar's Trades item opens: the trades (executions) window of the session, raised
 * again when it is already open.
 */
public class TradesWindowPage implements MainWindowPage {

    public void open(ClientContext2 frame) {
        // The session's factory owns the one trades window and raises it when it is already open.
        ClientContext.getInstance().getExecutionWindowFactory().openWindow();
    }

    /** The trades window opens only with trading permission */
    public boolean isRestricted() {
        // Permissions are read on each call, so a change in trading permission applies at once.
        return !ClientContext.getInstance().getPermissions().allowsTradingAction();
    }
}
