/*
 * The first two tests build a one-column table of string rows and send synthetic button-1 presses
 * to handleMousePressed. They check that the column's select and deselect callbacks get the row
 * objects in order. The last test checks that a SyncScrollPane's vertical unit increment follows a
 * locked table's row height.
 */
package jtable.basic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ClickTargetTest {
	/** A column that notes the rows it is told were clicked and let go. */
	static class NotingColumn extends NonEditableColumn {
		/**
		 * Raw lists record the rows in the order the callbacks fire.
		 */
		final List clicked = new ArrayList();
		final List deselected = new ArrayList();

		public String getHeaderText() {
			return "Symbol";
		}

		@Override
		public void cellSelected(ClickTarget target, TableView view, Object row, MouseEvent e) {
			clicked.add(row);
		}

		@Override
		public void cellDeselected(ClickTarget target, TableView view, Object row, MouseEvent e) {
			deselected.add(row);
		}
	}

	@Test
	void aPressOnACellReachesItsColumnWithTheRow() {
		NotingColumn column = new NotingColumn();
		TableColumnList columns = new TableColumnList();
		columns.add(column);
		IndexedArrayList rows = new IndexedArrayList();
		rows.add("IBM");
		rows.add("MSFT");
		ClickTarget table = new ClickTarget(new TableView(columns, rows), null);
		// The table is exactly two rows high, so the y positions below each fall on a known row.
		table.setSize(200, 2 * table.getRowHeight());

		// The first press is at y = rowHeight + 2, which lands in the second row (MSFT); with a
		// row height of 16, y is 18. The second press, at y = 2, lands in the first row.
		ClickTarget.handleMousePressed(table, press(table, 5, table.getRowHeight() + 2));
		ClickTarget.handleMousePressed(table, press(table, 5, 2));

		// The rows appear in the order they were pressed, not in table order.
		assertEquals(List.of("MSFT", "IBM"), column.clicked);
		// the cell pressed before is let go when another is pressed
		assertSame("MSFT", column.deselected.get(column.deselected.size() - 1));
	}

	@Test
	void theFirstPressOnTheFirstCellReachesItsColumn() {
		NotingColumn column = new NotingColumn();
		TableColumnList columns = new TableColumnList();
		columns.add(column);
		IndexedArrayList rows = new IndexedArrayList();
		rows.add("IBM");
		ClickTarget table = new ClickTarget(new TableView(columns, rows), null);
		// This table has one row, and the single press at y = 2 must reach it on the first try.
		table.setSize(200, table.getRowHeight());

		ClickTarget.handleMousePressed(table, press(table, 5, 2));

		assertEquals(List.of("IBM"), column.clicked);
	}

	private static MouseEvent press(ClickTarget table, int x, int y) {
		// The event has time 0, no modifiers, a click count of 1, is not a popup trigger, and uses
		// button 1.
		return new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0L, 0, x, y, 1, false, MouseEvent.BUTTON1);
	}

	@Test
	void theScrollPaneFollowsTheRowHeightOfALockedTable() {
		LockingTable table = new LockingTable(new javax.swing.table.DefaultTableModel(5, 1));
		SyncScrollPane pane = new SyncScrollPane(table);
		// Locking is turned on after the pane wraps the table, and the height is changed after
		// that.
		table.setLockEnabled(true);

		table.setRowHeight(30);

		assertEquals(30, pane.getVerticalScrollBar().getUnitIncrement());
	}
}
