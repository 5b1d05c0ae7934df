/*
 * Deferred step queued by OverlineTableHandler.onRowAdded that calls updateOverline for its row
 * with true.
 */
package feature.mdbuttons;

import jtable.jtsrow.TableRow;

class OverlineApplyTask implements Runnable {
	final TableRow row;
	final OverlineTableHandler handler;

	OverlineApplyTask(OverlineTableHandler handler, TableRow row) {
		this.handler = handler;
		this.row = row;
	}

	public void run() {
		this.handler.updateOverline(this.row, true);
	}
}
