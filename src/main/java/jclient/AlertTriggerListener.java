/*
 * Outside batch mode, an alert schedules an AlertTriggerRunnable through Log.invokeLater only when
 * the triggerable's settings enable notification and the server connection is not in silent mode.
 */
package jclient;

import iserver.ServerConnection;
import jutils.Log;
import trader.alert.data.Alert;
import trader.alert.data.AlertListener;

class AlertTriggerListener implements AlertListener {
	final AlertTriggerable triggerable;

	AlertTriggerListener(AlertTriggerable triggerable) {
		this.triggerable = triggerable;
	}

    @Override
    public void onAlert(final Alert alert) {
        boolean flag = triggerable.getSettings().isNotifyEnabled();

        if (ClientContext.batchMode == 0)
            if (!flag)
                return;
            else
                flag = ServerConnection.getInstance().isSilentMode();
        if (!flag) {
            Log.invokeLater(new AlertTriggerRunnable(this));
        }
    }
}
