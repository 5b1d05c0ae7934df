/*
 * Reads the quote controller's request list, keeps its size, clears the list that was returned and
 * prints the count. For example, three requests print "3 RFQ(s) cancelled", and an empty list
 * prints 0.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;

import java.util.List;

/**
 * Cancels every request for quote the session holds.
 */
class CancelAllRfqsAction extends PrivateHotkeyAction {
    final SimulationMgr parent;

    CancelAllRfqsAction(SimulationMgr parent, String cmd) {
        super(cmd);
        this.parent = parent;
    }

    @Override
    public void execute(ClientContext context, Component comp) {
        List requests = context.getRfqManager().getQuoteController().getRequests();
        int count = requests.size();
        requests.clear();
        getTarget().println(count + " RFQ(s) cancelled");
    }
}
