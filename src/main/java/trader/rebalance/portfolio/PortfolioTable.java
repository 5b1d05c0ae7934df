package trader.rebalance.portfolio;

import java.util.ArrayList;
import java.util.List;

import jclient.Row;

import jcolumn.Layout;

import jtable.layout.ViewMode;

import pelbetec.selection.OrderRecord;
import pelbetec.selection.SelectableTable;
import pelbetec.selection.SelectionProvider;

/**
 * The rebalance window's table of positions and added contracts; its selected rows are the
 * window's selection.
 */
public class PortfolioTable extends PortfolioTableBase implements SelectableTable, jclient.InstrumentListener {
	public PortfolioTable(PortfolioPanel panel, Layout layout) {
		super(panel, layout, ViewMode.DEFAULT);
	}

	public PortfolioRowTableModel model() {
		return (PortfolioRowTableModel) getModel();
	}

	/** The row's overline changed: its line is drawn again. */
	public void processOverlineChange(Row row) {
		// A row this model no longer lists gives -1 and redraws nothing.
		int index = model().getRowList().indexOf(row);
		if (index >= 0) {
			model().fireTableRowsUpdated(index, index);
		}
	}

	/** A row's market data changed: its line is drawn again, on the event thread. */
	public void instrumentChanged(jclient.InstrumentEvent event) {
		jutils.Log.runLater(new OverlineUpdater(this, event));
	}

	public OrderRecord[] getSelections(SelectionProvider provider) {
		// Any model other than PortfolioRowTableModel yields an empty selection, so model() is
		// never cast wrongly here.
		if (!(getModel() instanceof PortfolioRowTableModel)) {
			return new OrderRecord[0];
		}
		List records = new ArrayList();
		int[] selected = getSelectedRows();
		for (int i = 0; i < selected.length; i++) {
			// Selected indexes are view indexes; they are turned into model indexes, since sorting
			// or filtering can reorder the view.
			Row row = model().getRow(convertRowIndexToModel(selected[i]));
			// Rows without an instrument are left out, so the array can be shorter than the
			// selection.
			if (row != null && row.getInstrument() != null) {
				records.add(new OrderRecord(row.getInstrument(), null, this));
			}
		}
		return (OrderRecord[]) records.toArray(new OrderRecord[0]);
	}
}
