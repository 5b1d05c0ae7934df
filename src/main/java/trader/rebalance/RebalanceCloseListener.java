/*
 * On a window-closing event, closes the rebalance frame through its controller, but only when the
 * frame reports its session ready.
 */
package trader.rebalance;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class RebalanceCloseListener extends WindowAdapter {
	final RebalanceFrame owner;

	RebalanceCloseListener(RebalanceFrame owner) {
		this.owner = owner;
	}

	@Override
	public void windowClosing(WindowEvent e) {
		if (RebalanceFrame.sessionReady(owner))
			RebalanceFrame.controllerOf(owner).closeFrame();
	}
}
