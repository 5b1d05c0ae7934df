/*
 * Checks the all-or-none column on an order cell and on a plain row. The order starts unchecked
 * and is editable. Checking it stores TRUE both as the column value and in the order's attributes
 * under the AllOrNone key.
 */
package jcolumn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jclient.Cell;
import jclient.Contract;
import jclient.Row;

import norrivio.attribs.AllOrNone;

class OrderAttributeColumnTest {
	@Test
	void checkingAnAttributeColumnStoresTheFlagOnTheOrder() {
		AllOrNoneColumn column = new AllOrNoneColumn();
		// The cast picks the Contract constructor, giving a cell with no contract.
		Cell order = new Cell((Contract) null);

		assertEquals(Boolean.FALSE, column.getValue(order));
		assertTrue(column.isCellEditable(null, order));
		column.setValue(null, order, Boolean.TRUE);
		assertEquals(Boolean.TRUE, column.getValue(order));
		assertEquals(Boolean.TRUE, order.getAttributes().getValue(AllOrNone.class));

		// a row without an order shows nothing and takes no edit
		Row empty = new Row();
		assertNull(column.getValue(empty));
		assertFalse(column.isCellEditable(null, empty));
	}
}
