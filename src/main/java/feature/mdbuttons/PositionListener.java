/*
 * Registered by ButtonStateManager on the permissions of all its contracts. Each change on a
 * ContractAccess item is handed to Log.invokeLater as a DeferredPositionUpdate, which refreshes
 * the manager's state.
 */
package feature.mdbuttons;

import jclient.AccessItem;
import jclient.ContractAccess;
import jclient.record.IAccessLevelListener;

import jutils.Log;

/**
 * Listener for changes to position status
 */
class PositionListener implements AccessLevelListener<AccessItem> {

    final ButtonStateManager manager;

    PositionListener(ButtonStateManager manager) {
        this.manager = manager;
    }

    public void onAccessLevelChanged(AccessItem position, IAccessLevelListener.Action action) {
        if (position instanceof ContractAccess) {
            Log.invokeLater(new DeferredPositionUpdate(this, position));
        }
    }
}
