package jclient;

import ji18n.Language;

import veldaren.ProgressDisplay;

/**
 * Creates the (still hidden) progress display for the chosen day's conversion.
 */
class AuditStartTask implements Runnable {
	final AuditTrailDialog dialog;
	final String selectedDay;

	AuditStartTask(AuditTrailDialog dialog, String selectedDay) {
		this.dialog = dialog;
		this.selectedDay = selectedDay;
	}

	public void run() {
		// The display is made but not shown; AuditWaitTask shows it only if the conversion lasts.
		AuditTrailDialog.setProgress(dialog,
				new ProgressDisplay(dialog.getOwner(), Language.get("View_Audit_Trail") + " " + selectedDay));
	}
}
