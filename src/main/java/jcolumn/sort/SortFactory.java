/*
 * Public entry point that attaches sorting to a table and returns the handler as a Destroyable, so
 * destroy can detach it later.
 */
package jcolumn.sort;

import jtable.basic.PinkTable;

import jutils.Destroyable;

public class SortFactory {
	
	public static Destroyable createSorter(PinkTable table) {
		return new ColumnSortHandler(table);
	}
	
	private SortFactory() {}
}
