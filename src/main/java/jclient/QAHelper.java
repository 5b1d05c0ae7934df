package jclient;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * Brings single cells of a table up to date on the event thread, as a check of a table's contents
 * asks for them.
 */
class QAHelper {

	/** Queues the refresh of the cell at the model row and column of the table. */
	void refreshCell(JTable table, int row, int column) {
		// Returns at once; the refresh runs on the event thread after the events already queued.
		SwingUtilities.invokeLater(new TableCellRefresher(this, table, row, column));
	}
}
