package jtable.layout;

import java.util.Iterator;

import jclient.TablePage;

import jcolumn.Layout;

import jtable.basic.IColumn;
import jtable.basic.TableColumnList;

/**
 * Puts a layout on a page: the page keeps the layout and shows the layout's shown columns, in
 * its order.
 */
public class LayoutApplier {
	public void apply(TablePage page, Layout layout) {
		TableColumnList columns = new TableColumnList();
		for (Iterator it = layout.getColumns().iterator(); it.hasNext();) {
			IColumn column = (IColumn) it.next();
			// Hidden columns stay in the layout but get no table column.
			if (column.shown())
				columns.add(column);
		}
		// The layout and columns are set before the structure event fires, so listeners see both
		// already changed.
		page.setLayout(layout);
		page.setColumns(columns);
		page.fireTableStructureChanged();
	}
}
