/*
 * Builds a TablePage over the default layout's columns, with a ticker row and an order row. It
 * then reads the status and transmit columns through getColumn and prepareRenderer. A single
 * JLabel is reused for every render, so each assertion reads only the text of the call just before
 * it.
 */
package jcolumn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

import jclient.Cell;
import jclient.Contract;
import jclient.Row;
import jclient.TablePage;
import jfix.FixOrderState;
import jtable.basic.TableColumnList;

/** A page in the default layout shows an order row's status and transmit button, following the order's state; a ticker row shows neither. */
class OrderRowColumnsTest {
	@Test
	void statusAndTransmitFollowTheOrderState() {
		TickerColumns.initialize();
		TableColumnList columns = new TableColumnList();
		columns.addAll(ColumnRegistry.defaultColumns.createLayout().getColumns());
		TablePage page = new TablePage(columns);
		Contract ibm = new Contract(8314, "IBM", "SMART", "USD", "STK", null);
		Cell order = new Cell(ibm);
		order.setQuantity(100);
		order.setState(FixOrderState.NONE);
		// Inserting at -1 leaves the ticker row at index 0 and the order at index 1, as the
		// assertSame at the end checks.
		page.insertRow(-1, new Row(ibm));
		page.insertRow(-1, order);
		assertEquals("Status", TickerColumns.getCatalog().getColumn(3301).getHeaderText());
		// Column positions come from indexOf on the list the page was built from.
		int status = columns.indexOf(TickerColumns.getCatalog().getColumn(3301));
		int transmit = columns.indexOf(TickerColumns.getCatalog().getColumn(3297));

		assertNull(page.getColumn(status, 0));
		assertNull(page.getColumn(transmit, 0));
		JLabel label = new JLabel();
		page.prepareRenderer(null, label, 1, status, false, false);
		assertEquals("Not sent", label.getText());
		page.prepareRenderer(null, label, 1, transmit, false, false);
		assertEquals("Transmit", label.getText());

		// In the SUCCEEDED state the status reads "Filled" and the transmit label is set to an
		// empty string.
		order.setState(FixOrderState.SUCCEEDED);
		page.prepareRenderer(null, label, 1, status, false, false);
		assertEquals("Filled", label.getText());
		page.prepareRenderer(null, label, 1, transmit, false, false);
		assertEquals("", label.getText());
		assertSame(order, page.getRow(1));
	}
}
