package jclient;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Shows the part of the audit file after the first line, so the user sees where the XML broke; the
 * text scrolls, since it may hold thousands of characters in lines of a whole message each.
 */
class AuditErrorTask implements Runnable {
	final AuditTrailDialog dialog;
	final String message;

	AuditErrorTask(AuditTrailDialog dialog, String message) {
		this.dialog = dialog;
		this.message = message;
	}

	public void run() {
		// The 15 rows by 80 columns set the dialog's size; longer text scrolls.
		JTextArea text = new JTextArea(message, 15, 80);
		text.setEditable(false);
		// With the caret at the start, the scroll pane shows the first lines.
		text.setCaretPosition(0);
		JOptionPane.showMessageDialog(dialog, new JScrollPane(text), dialog.getTitle(), JOptionPane.ERROR_MESSAGE);
	}
}
