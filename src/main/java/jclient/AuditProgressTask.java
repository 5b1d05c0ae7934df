/*
 * Moves the dialog's progress display to the stored percentage when run.
 */
package jclient;

import veldaren.ProgressDisplay;

/**
 * Moves the progress display to the given percentage.
 */
class AuditProgressTask implements Runnable {
	final AuditTrailDialog dialog;
	final double percent;

	AuditProgressTask(AuditTrailDialog dialog, double percent) {
		this.dialog = dialog;
		this.percent = percent;
	}

	public void run() {
		ProgressDisplay progress = AuditTrailDialog.getProgress(dialog);
		// The display is null before AuditStartTask creates it and after AuditFinishTask clears
		// it.
		if (progress != null) {
			progress.setProgress(percent);
		}
	}
}
