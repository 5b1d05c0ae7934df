package jclient;

import veldaren.ProgressDisplay;

/**
 * Shows the progress display, unless the conversion has finished and dropped it.
 */
class AuditProgressShowTask implements Runnable {
	final AuditTrailDialog dialog;

	AuditProgressShowTask(AuditTrailDialog dialog) {
		this.dialog = dialog;
	}

	public void run() {
		ProgressDisplay progress = AuditTrailDialog.getProgress(dialog);
		// A display the finish has already closed is not shown again.
		if (progress != null && !progress.isClosed()) {
			progress.setVisible(true);
		}
	}
}
