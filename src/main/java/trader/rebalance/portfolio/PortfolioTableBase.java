/*
 * A layout table for the portfolio panel that is always read-only and keeps a reference to its
 * panel.
 */
package trader.rebalance.portfolio;

import jcolumn.Layout;

import jtable.layout.ViewMode;

import trader.common.data.table.LayoutTable;

class PortfolioTableBase extends LayoutTable {
	
	final PortfolioPanel panel;
		
	PortfolioTableBase(PortfolioPanel pane, Layout layout, ViewMode actions) {
		super(layout, actions);
		panel = pane;
	}
	
	@Override
	protected boolean isReadOnly() {
		return true;
	}
}
