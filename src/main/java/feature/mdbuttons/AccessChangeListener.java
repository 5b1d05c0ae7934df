/*
 * Watches access-level changes on a ButtonStateManager's selected contracts and passes each one on
 * as a deferred update.
 */
package feature.mdbuttons;

import jclient.AccessItem;
import jclient.ContractAccess;
import jclient.record.IAccessLevelListener;

import jutils.Log;

class AccessChangeListener implements AccessLevelListener<AccessItem> {

    final ButtonStateManager manager;

    AccessChangeListener(ButtonStateManager manager) {
        this.manager = manager;
    }

    public void onAccessLevelChanged(AccessItem item, IAccessLevelListener.Action action) {
        // Only ContractAccess items are passed on, because DeferredAccessUpdate casts the item to
        // ContractAccess.
        if (item instanceof ContractAccess) {
            Log.invokeLater(new DeferredAccessUpdate(this, item));
        }
    }
}
