/*
 * Work queued by AccessChangeListener. It recomputes the ButtonStateManager's state only when the
 * changed contract is not excluded and is one of the manager's selected contracts.
 */
package feature.mdbuttons;

import jclient.AccessItem;
import jclient.ContractAccess;
import jclient.Instrument2;

class DeferredAccessUpdate implements Runnable {

    final AccessItem item;
    final AccessChangeListener listener;

    DeferredAccessUpdate(AccessChangeListener listener, AccessItem item) {
        this.listener = listener;
        this.item = item;
    }

    public void run() {
        boolean isIfTrue = MdButtonsUtilities.debugFlag;
        // The cast holds because AccessChangeListener only queues ContractAccess items.
        Instrument2 contract = ((ContractAccess) item).getContract();
        if (!Instrument2.isExcluded(contract)) {
            // A null selection set means no update, and the debug flag skips the membership test.
            if (isIfTrue || (ButtonStateManager.getSelectedContracts(listener.manager) != null && ButtonStateManager.getSelectedContracts(listener.manager).contains(contract))) {
                ButtonStateManager.refreshState(listener.manager);
            }
        }
    }
}
