/*
 * Toggle that keeps no state of its own; it reads and writes the show-tooltips display setting of
 * the application that SparseTable.getApp returns for its table.
 */
package veldaren.table.sparse;

import feature.ui.Toggle;

class TooltipToggle implements Toggle {

	TooltipToggle(SparseTable table) {
		this.table = table;
	}
	
	public void setSelected(boolean show) {
		SparseTable.getApp(table).getConfig().getDisplaySettings().setShowTooltips(show);
	} 

	public boolean isSelected() {
		return SparseTable.getApp(table).getConfig().getDisplaySettings().isShowTooltips();
	}

	final SparseTable table;
}
