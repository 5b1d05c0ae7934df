package jclient;

import veldaren.ProgressDisplay;

/**
 * Closes the progress display once the audit conversion is over.
 */
class AuditFinishTask implements Runnable {
	final AuditTrailDialog dialog;

	AuditFinishTask(AuditTrailDialog dialog) {
		this.dialog = dialog;
	}

	public void run() {
		ProgressDisplay progress = AuditTrailDialog.getProgress(dialog);
		if (progress != null) {
			progress.dispose();
		}
		// Cleared even when already null, so a later show task finds nothing to show.
		AuditTrailDialog.setProgress(dialog, null);
	}
}
