package jalrotor;

import jclient.ClientContext;
import jclient.ClientContext2;
import jclient.page.MainWindowPage;

/**
 * What the toolbar's Account item opens: the account window on the session's account, or the
 * window again when it is already open.
 */
public class AccountWindowPage implements MainWindowPage {

    public void open(ClientContext2 frame) {
        AccountWindowModule module = ClientContext.getInstance().getAccountWindowModule();
        // An open window is only shown again. It keeps its account and does not switch to the
        // session's current account.
        if (module.isOpen()) {
            module.show();
        } else {
            module.openWindow(new AccountReference(ClientContext.getInstance().getAccountSpec()));
        }
    }

    /** The account window opens only with trading permission */
    public boolean isRestricted() {
        return !ClientContext.getInstance().getPermissions().allowsTradingAction();
    }
}
