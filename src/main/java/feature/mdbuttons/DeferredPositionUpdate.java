package feature.mdbuttons;

import jclient.ContractPosition;
import jclient.Instrument2;
import jclient.Position;

class DeferredPositionUpdate implements Runnable {

    final Position position;
    final PositionListener listener;

    DeferredPositionUpdate(PositionListener listener, Position position) {
        this.listener = listener;
        this.position = position;
    }

    /**
     * Recomputes state only for a non-excluded contract found in all contracts; other positions
     * are ignored.
     */
    public void run() {
        boolean isIfTrue = MdButtonsUtilities.debugFlag;
        Instrument2 contract = ((ContractPosition) position).getContract();
        if (!Instrument2.isExcluded(contract)) {
            if (isIfTrue || (ButtonStateManager.getAllContracts(listener.manager) != null
                    && ButtonStateManager.getAllContracts(listener.manager).contains(contract))) {
                ButtonStateManager.refreshState(listener.manager);
            }
        }
    }
}
