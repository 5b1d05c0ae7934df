package jclient;

import jutils.Log;

/**
 * Shows the part of the audit file after the first line, so the user sees where the XML broke.
 */
class AuditErrorTask implements Runnable {
	final AuditTrailDialog dialog;
	final String message;

	AuditErrorTask(AuditTrailDialog dialog, String message) {
		this.dialog = dialog;
		this.message = message;
	}

	public void run() {
		Log.showError(dialog, message);
	}
}
