package feature.mdbuttons;

import jclient.InstrumentEvent;
import jclient.InstrumentListener;

import jutils.Log;

/**
 * Told when the access of the contract a panel refreshed has changed: the panel's buttons follow
 * it.
 */
class ContractAccessListener implements InstrumentListener {
	final HmdsPermissionsBridgePanel panel;

	ContractAccessListener(HmdsPermissionsBridgePanel panel) {
		this.panel = panel;
	}

	public void instrumentChanged(final InstrumentEvent event) {
		// Removes itself on the first change, so it fires at most once per registration.
		event.getInstrument().removeListener(this);
		// The buttons change later through Log.runLater, not on the notifying thread; the panel's
		// active state is read when that runs.
		Log.runLater(new Runnable() {
			public void run() {
				panel.applyVisibility(event.getInstrument(), panel.getActive());
			}
		});
	}
}
