package feature.integratedticket;

import jclient.ClientContext;
import jclient.ClientContext2;
import jclient.page.MainWindowPage;

import pelbetec.OrderTicketAction;

/**
 * What the toolbar's Order Entry item opens: the integrated order ticket on the selected row's
 * contract.
 */
public class IntegratedTicketPage implements MainWindowPage {

    /**
     * Opening always goes through the one shared order ticket action, with the frame this page is
     * opened from.
     */
    public void open(ClientContext2 frame) {
        OrderTicketAction.INSTANCE.perform(frame);
    }

    /** The ticket opens only with trading permission */
    public boolean isRestricted() {
        // Permissions are read again on every call, so a change of trading permission applies at
        // the next check.
        return !ClientContext.getInstance().getPermissions().allowsTradingAction();
    }
}
