package jcolumn;

import java.awt.event.MouseEvent;

import jclient.Row;

import jtable.basic.TableView;

/**
 * Follows the mouse over a column's cells: the row whose cell the mouse is over is active, so its
 * badge shows lit.
 */
class HoverTracker {
	private Object hovered;

	boolean isActive(Row row) {
		return row != null && row == hovered;
	}

	void mouseEntered(TableView table, Object row, MouseEvent e) {
		hovered = row;
		repaint(table, row);
	}

	void mouseExited(TableView table, Object row, MouseEvent e) {
		// Exit events can come after the next row's enter, so only the row still hovered is
		// cleared and the new row stays active.
		if (hovered == row) {
			hovered = null;
		}
		repaint(table, row);
	}

	private static void repaint(TableView table, Object row) {
		int index = table.indexOfRow(row);
		if (index >= 0) {
			table.fireTableRowsUpdated(index, index);
		}
	}
}
