package jcolumn;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.table.TableCellRenderer;

import jclient.Row;

import jtable.basic.RowList;
import jtable.basic.TableView;
import jtable.row.RowTree;

/**
 * The column of a tree table's expand/collapse buttons: a row with rows under it shows whether they
 * are shown, and a click on its cell shows or hides them.
 */
public class ExpandCollapseColumn extends Column {
	/**
	 * One renderer per column, reset for each cell by renderCell.
	 */
	private final transient ExpandCollapseRenderer renderer = new ExpandCollapseRenderer(this, false);

	public ExpandCollapseColumn(int id) {
		super(id, "");
		// Wide enough for the button alone.
		setWidth(16);
	}

	/** Whether the rows under the row are shown; null for a row of a table that is no tree, or with none under it. */
	static Boolean expandState(TableView view, Object row) {
		RowList rows = view == null ? null : view.getRows();
		// Rows of a non-tree table, non-Row objects and leaf rows all give null, and then nothing
		// is drawn or toggled.
		if (!(rows instanceof RowTree) || !(row instanceof Row) || ((RowTree) rows).getChildren(row).isEmpty()) {
			return null;
		}
		return Boolean.valueOf(((RowTree) rows).isExpanded((Row) row));
	}

	@Override
	public TableCellRenderer getCellRenderer(TableView view) {
		return renderer;
	}

	@Override
	public void renderCell(TableView view, Object row, Component component, boolean isSelected, boolean hasFocus) {
		// Only acts on its own renderer.
		if (component instanceof ExpandCollapseRenderer) {
			((ExpandCollapseRenderer) component).setExpanded(expandState(view, row));
		}
	}

	@Override
	public void cellPressed(TableView view, Object row, MouseEvent e) {
		Boolean expanded = expandState(view, row);
		if (expanded != null) {
			((RowTree) view.getRows()).setExpanded((Row) row, !expanded.booleanValue());
			// Toggling adds or removes visible rows, so the whole table is refreshed.
			view.fireTableDataChanged();
		}
	}
}
