/*
 * Sorts a one-parent row tree by symbol and checks that the group row stays in its child slot
 * while the other children are reordered around it.
 */
package jcolumn.sort;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.Comparator;

import org.junit.jupiter.api.Test;

import jclient.Contract;
import jclient.GroupRow;
import jclient.Row;

import jtable.row.RowTree;

class GroupedRowSorterTest {
	private static Row row(String symbol) {
		return new Row(new Contract(1, symbol, "SMART", "USD", "STK", null));
	}

	@Test
	void childrenAreSortedWhileAGroupRowKeepsItsPlace() {
		Row parent = row("P");
		Row c = row("C");
		Row group = new GroupRow(null) {
		};
		Row a = row("A");
		Row b = row("B");
		RowTree tree = new RowTree();
		tree.addRoot(parent);
		tree.addChild(parent, c);
		tree.addChild(parent, group);
		tree.addChild(parent, a);
		tree.addChild(parent, b);

		Comparator bySymbol = (r1, r2) -> ((Row) r1).getContract().getSymbol().compareTo(((Row) r2).getContract().getSymbol());
		RowTree sorted = (RowTree) new GroupedRowSorter(null).sortRows(tree, null, bySymbol, null);

		assertEquals(Arrays.asList(parent), Arrays.asList(sorted.getRootRows().toArray()));
		// C, group, A, B becomes A, group, B, C: the group keeps the second slot and A, B, C fill
		// the rest. Index 0 of the flattened list is the parent.
		assertEquals(Arrays.asList(a, group, b, c), sorted.getRows(true).subList(1, 5));
	}
}
