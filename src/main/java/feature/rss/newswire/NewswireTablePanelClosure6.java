package feature.rss.newswire;

import javax.swing.table.TableColumnModel;

import belvalio.IContentProvider;

import jtable.basic.TableView;

import trader.common.ui.ProfilableJtsTable;

/**
 * Newswire table that reads rows from the panel's model and notifies the panel when the view
 * locks.
 */
class NewswireTablePanelClosure6 extends ProfilableJtsTable {
	@Override
	protected Object getRowValue(int row) {
		return NewswireTablePanel.modelOf(table).getCell(row, 0);
	}

	@Override
	public void lockView(int type) {
		super.lockView(type);
		// The panel is notified only if the lock actually took effect.
		if (isLocked())
			NewswireTablePanel.showHint(table);
	}

	@Override
	public int getPreferredScrollIncrement() {
		// Scrolls in fixed 20-pixel steps.
		return 20;
	}

	final NewswireTablePanel table;

	NewswireTablePanelClosure6(NewswireTablePanel panel, TableView view, TableColumnModel model, IContentProvider contentProvider, String jsName, int selectionMode[]) {
		super(view, model, contentProvider, jsName, selectionMode);
		table = panel;
	}
}
