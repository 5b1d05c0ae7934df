package jalrotor;

import trader.cm.RefreshListener;

/**
 * Schedules a reload of the application context when notified.
 */
class ReloadListener implements RefreshListener {
	final ApplicationContext owner;

	ReloadListener(ApplicationContext owner) {
		this.owner = owner;
	}

	public void onRefresh() {
		ReloadRunnable action = new ReloadRunnable(this);
		// The reload is passed to invokeLater rather than run inside the refresh notification.
		jutils.Log.invokeLater(action);
	}
}
