/*
 * Work queued by PositionListener. It recomputes the ButtonStateManager's state when the changed
 * contract is not excluded and belongs to the manager's full contract set rather than only the
 * selection.
 */
package feature.mdbuttons;

import jclient.AccessItem;
import jclient.ContractAccess;
import jclient.Instrument2;

class DeferredPositionUpdate implements Runnable {

    final AccessItem position;
    final PositionListener listener;

    DeferredPositionUpdate(PositionListener listener, AccessItem position) {
        this.listener = listener;
        this.position = position;
    }

    public void run() {
        boolean isIfTrue = MdButtonsUtilities.debugFlag;
        // The cast holds because PositionListener only queues ContractAccess items.
        Instrument2 contract = ((ContractAccess) position).getContract();
        if (!Instrument2.isExcluded(contract)) {
            // If the manager's contract set is null or lacks the contract, nothing happens.
            if (isIfTrue || (ButtonStateManager.getAllContracts(listener.manager) != null
                    && ButtonStateManager.getAllContracts(listener.manager).contains(contract))) {
                ButtonStateManager.refreshState(listener.manager);
            }
        }
    }
}
