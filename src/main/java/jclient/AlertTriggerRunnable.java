package jclient;

/**
 * Shows the triggered alerts on the event thread.
 */
class AlertTriggerRunnable implements Runnable {
	private final AlertTriggerListener listener;

	AlertTriggerRunnable(AlertTriggerListener listener) {
		this.listener = listener;
	}

	public void run() {
		// The triggerable is read when the task runs, not when it is made.
		listener.triggerable.showTriggeredAlerts();
	}
}
