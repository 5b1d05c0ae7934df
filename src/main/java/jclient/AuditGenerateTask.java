package jclient;

import jconnection.AuditType;

/**
 * Runs the audit generation on the connection's task thread; condensed means the summary.
 */
class AuditGenerateTask implements Runnable {
	final AuditTrailDialog dialog;
	final String selectedDay;
	final String sourceFile;
	final boolean condensed;

	AuditGenerateTask(AuditTrailDialog dialog, String selectedDay, String sourceFile, boolean condensed) {
		this.dialog = dialog;
		this.selectedDay = selectedDay;
		this.sourceFile = sourceFile;
		this.condensed = condensed;
	}

	public void run() {
		// Condensed gives SUMMARY, else DETAILS; the day and file are passed on as given.
		AuditTrailDialog.runGenerateAudit(dialog, selectedDay, sourceFile,
				condensed ? AuditType.SUMMARY : AuditType.DETAILS);
	}
}
