package jclient;

import javax.swing.SwingUtilities;

/**
 * Runs when the conversion takes more than a few seconds: the progress display is shown.
 */
class AuditWaitTask implements Runnable {
	final AuditTrailDialog dialog;

	AuditWaitTask(AuditTrailDialog dialog) {
		this.dialog = dialog;
	}

	public void run() {
		// Handed to the event thread, where the display is read and shown.
		SwingUtilities.invokeLater(new AuditProgressShowTask(dialog));
	}
}
