package jtable.overline;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import jtable.basic.BasicTable;
import jtable.jtsrow.TableRow;

/**
 * The overline renderer of a table that follows its rows: each row the table's model inserts is
 * handed to onRowAdded, which shows its overline.
 */
public class OverlineHandler extends OverlineRenderer implements TableModelListener {

	public OverlineHandler(BasicTable table, OverlineType type) {
		super(table, type);
		// Registered in the constructor; only dispose removes it, so an undisposed handler stays
		// on the model.
		attachListeners();
	}

	/** Follows the rows the table's model inserts. */
	protected void attachListeners() {
		getTable().addTableModelListener(this);
	}

	public void tableChanged(TableModelEvent e) {
		// Updates and deletes are ignored; only inserted rows get an overline.
		if (e.getType() != TableModelEvent.INSERT) {
			return;
		}
		// Also bounded by the row count, since an event's lastRow may be Integer.MAX_VALUE to mean
		// "to the end".
		for (int row = e.getFirstRow(); row <= e.getLastRow() && row < getTable().getRowCount(); row++) {
			Object item = getTable().getRows().get(row);
			if (item instanceof TableRow) {
				onRowAdded(row, (TableRow) item);
			}
		}
	}

	/** Shows the overline of a row the table inserted. */
	public void onRowAdded(int row, TableRow item) {
		updateOverline(item, true);
	}

	@Override
	public void dispose() {
		// Unregistered first so no insert adds a row after the renderer has cleared its set.
		getTable().removeTableModelListener(this);
		super.dispose();
	}
}
