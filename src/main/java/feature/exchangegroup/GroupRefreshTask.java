/*
 * Runnable that asks DesktopUtils.instance to refresh when run.
 */
package feature.exchangegroup;

import jutils.DesktopUtils;

class GroupRefreshTask implements Runnable {
	final Flags target;

	GroupRefreshTask(Flags owner) {
		this.target = owner;
	}

	public void run() {
		DesktopUtils.instance.refresh();
	}
}
