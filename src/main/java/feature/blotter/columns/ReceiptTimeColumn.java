package feature.blotter.columns;

import jclient.Cell;
import jclient.ClientContext;
import jclient.Row;

import jcolumn.ColumnGroups;
import jcolumn.Layout;
import jcolumn.OrderColumn;

import ji18n.Language;

/**
 * The time the server acknowledged the row's order; blank for a row with no order or one not
 * acknowledged yet.
 */
public class ReceiptTimeColumn extends OrderColumn {

	public ReceiptTimeColumn() {
		super(3375, ColumnGroups.STATUS);
	}

	@Override
	public void initColumn(ClientContext context, Layout layout, int id) {
		super.initColumn(context, layout, id);
		headerText = Language.get("Receipt_Time");
	}

	@Override
	public Object getValue(Row row) {
		Cell cell = row.getCell();
		// A receipt time of 0 means the order is not acknowledged yet.
		if (cell == null || cell.getReceiptTime() == 0) {
			return null;
		}
		// Formats in the default time zone as 24-hour time, dropping the date. A new formatter is
		// made per call because SimpleDateFormat is not thread-safe.
		return new java.text.SimpleDateFormat("HH:mm:ss").format(new java.util.Date(cell.getReceiptTime()));
	}
}
