package feature.mdbuttons;

import jclient.ContractPosition;
import jclient.Position;
import jclient.record.IAccessLevelListener;

import jutils.Log;

/**
 * Listener for changes to position status
 */
class PositionListener implements AccessLevelListener<Position> {

    final ButtonStateManager manager;

    PositionListener(ButtonStateManager manager) {
        this.manager = manager;
    }

    /**
     * Only contract positions matter, and the update is deferred through Log.invokeLater rather
     * than run in the notifying call.
     */
    public void onAccessLevelChanged(Position position, IAccessLevelListener.Action action) {
        if (position instanceof ContractPosition) {
            Log.invokeLater(new DeferredPositionUpdate(this, position));
        }
    }
}
