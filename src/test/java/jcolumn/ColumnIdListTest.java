/*
 * A column list built from a price category and a greeks category matches the OPT contract, but
 * not the STK contract or null.
 */
package jcolumn;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jfix.Contract2;

class ColumnIdListTest {
	@Test
	void greekColumnsApplyToOptionsOnly() {
		ColumnIdList list = new ColumnIdList(new ColumnCategory[] {
				new ColumnCategory(5, "Prices"), new GreeksCategory(9, "Greeks") });

		assertTrue(list.matches(new Contract2(1, "IBM", "OPT", "SMART", "USD")));
		assertFalse(list.matches(new Contract2(2, "IBM", "STK", "SMART", "USD")));
		assertFalse(list.matches(null));
	}
}
