/*
 * Attaches column sorting to a table. The constructor checks that the table can sort and adds a
 * header mouse listener unless the model is an ExternalSortModel. It also registers a model
 * listener and installs the sort icon header renderer. Header clicks go through handleHeaderClick,
 * which drops border clicks, resolves the click to a ComparatorSource with findSortColumn, and
 * passes it to SortUtils.sortByColumn. destroy removes the listeners that the constructor added.
 */
package jcolumn.sort;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.event.TableModelListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

import jclient.CustomTable;
import jclient.TablePage;

import jcolumn.Column;

import jtable.basic.PinkTable;

import trader.common.data.table.ExternalSortModel;

import jutils.Destroyable;

class ColumnSortHandler implements Destroyable {

	private final PinkTable table;
	private MouseListener headerListener;
	private TableModelListener modelListener;

	
	private SortModel getSortModel(){
		return (SortModel)table.getModel();
	}
	
	private Sortable getSortTable(){
		return (Sortable)table;
	}
	
	public ColumnSortHandler(PinkTable table) {
		// The shared control flag is read once here. At zero, an unsortable table is rejected, and
		// an ExternalSortModel suppresses the header listener.
		int p = SnapshotSortableTickerColumn.controlFlag;
		this.table = table;
		boolean sortable = SortUtils.isSortableTable(this.table);
		TableModel model;
		if (p == 0) {
			if (!sortable) {
				throw new IllegalArgumentException("sort is not supported for this "
						+ "table [" + table + "]");
			}
			model = this.table.getModel();
			// such models get no header click handling
			sortable = model instanceof ExternalSortModel;
		}
		// At a zero flag, sortable now means "model is an ExternalSortModel", so only other models
		// get the click listener.
		if (!sortable) {
			headerListener = new HeaderClickListener(this);
			this.table.getTableHeader().addMouseListener(headerListener);	
		}
		
		modelListener = new SortModelListener(this);
		// The model is read again because the assignment above only runs on the zero-flag path.
		model = this.table.getModel();
		
		model.addTableModelListener(modelListener);
		this.table.getTableHeader().setDefaultRenderer(
				SortIconRenderer.INSTANCE);
	}

	/**
	 * The model listener is removed from whatever model the table holds at this moment. The header
	 * listener is removed only at a zero flag, and only if one was added.
	 */
	public void destroy() {
		if (SnapshotSortableTickerColumn.controlFlag == 0) {
			if (headerListener != null) {
				table.getTableHeader().removeMouseListener(headerListener);
			}
		}
		table.getModel().removeTableModelListener(modelListener);
	}
	
	/**
	 * Clicks outside a column, or within TOLERANCE_PX of a column border, are dropped before any
	 * column lookup.
	 */
	private void handleHeaderClick(MouseEvent event) {
		if (!SortUtils.isHeaderClick(event, table)) {
			return;
		}
		
		ComparatorSource column = findSortColumn(event);
		if (SnapshotSortableTickerColumn.controlFlag == 0) {
			if (column == null) {
				return;
			}
		}
	
		SortUtils.sortByColumn(column, table, true);
	}

	/**
	 * A click outside every column gives null. For a TablePage model and a click on the header,
	 * the layout column at the point is tried first. Failing that, the model's source for the view
	 * column is used, converted to the model index.
	 */
	private  ComparatorSource findSortColumn(MouseEvent event) {
    	int p = SnapshotSortableTickerColumn.controlFlag;
    	ComparatorSource column = null;
		int index = table.columnAtPoint(event.getPoint());
		int check = index;
		
		if (p == 0) {
			if (index == -1) {
				return column;
			}
			// check becomes 1 only for a TablePage model, which lets the layout lookup below run.
			check = getSortModel() instanceof TablePage ? 1 : 0;
		}
		
		if (p != 0 || check != 0) {
			if (p == 0) {
				// The layout lookup also needs the click to come from the header component. At a
				// zero flag, clicks from elsewhere skip straight to the model fallback.
				check = event.getComponent() instanceof JTableHeader ? 1 : 0;
			}
			if (check != 0) {
				// The casts require the header's table to be a CustomTable.
				Column cf = ((TablePage) getSortModel()).getLayout().columnAt(event,
						(CustomTable) ((JTableHeader) event.getComponent()).getTable());
				if (p == 0) {
					if (cf instanceof ComparatorSource) {
						column = (ComparatorSource) cf;
					}
				} else {
					column = (ComparatorSource) cf;
				}
			}
		}
		
		if (p != 0) {
			return column;
		}
		if (column == null) {
			// The view index is mapped to the model index so that reordered columns still resolve.
			// For example, a column dragged from model position 2 to view position 0 is looked up
			// as 2.
			column = getSortModel().getComparatorSource(table.convertColumnIndexToModel(index));
		}
		return column;
	}

	/**
	 * Package-level bridges that let the listener classes in this package reach the handler's
	 * private methods.
	 */
	static ComparatorSource sortColumnOf(ColumnSortHandler handler, MouseEvent event) {
		return handler.findSortColumn(event);
	}

	static void headerClicked(ColumnSortHandler handler, MouseEvent event) {
		handler.handleHeaderClick(event);
	}

	static SortModel sortModelOf(ColumnSortHandler handler) {
		return handler.getSortModel();
	}

	static Sortable sortTableOf(ColumnSortHandler handler) {
		return handler.getSortTable();
	}
	
}
