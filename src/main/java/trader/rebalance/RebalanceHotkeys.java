/*
 * Hotkey handler for rebalance orders that reaches the frame, hotkey manager, columns and panels
 * only through the controller, so each call sees the controller's current frame and config. Orders
 * are prepared by the activities, while selection and cell changes are pushed to the portfolio
 * model.
 */
package trader.rebalance;

import javax.swing.JFrame;

import jclient.Cell;

import jcolumn.Columns;

import pelbetec.HotkeyMgr;
import pelbetec.HotkeyRow;
import pelbetec.selection.Context;

import jutils.Log;

import trader.common.hotkey.HotkeyHandler;
import trader.order.Order;
import trader.order.OrderOrigin;

public class RebalanceHotkeys extends HotkeyHandler {
	private final RebalanceController controller;

	public RebalanceHotkeys(
			RebalanceController controller) {
		// Orders placed through these hotkeys carry the rebalance origin.
		super(OrderOrigin.REBALANCE);
		this.controller = controller;
	}

	@Override
	public JFrame getFrame() {
		return controller.getFrame();
	}

	@Override
	public HotkeyMgr getHotkeyMgr() {
		return controller.getHotkeyMgr();
	}

	@Override
	public Columns getColumns() {
		return controller.getConfig().getColumns();
	}

	@Override
	protected Order prepareOrder(Order order) {
		return controller.getActivities().prepareOrder(order);
	}

	@Override
	public void resetSelection() {
		controller.getActivities().clearSelection();
	}

	public void updateSelection(HotkeyRow[] rows) {
		controller.getPortfolio().getModel().select(rows);
	}

	public void refreshPortfolio() {
		controller.getPortfolio().getModel().refresh();
	}

	@Override
	public void cellsChanged(Cell[] cells) {
		Log.debug(cells);
		super.cellsChanged(cells);

		// The portfolio is recalculated only when at least one cell changed; an empty array
		// reaches only the base handler.
		if (cells.length > 0)
			controller.getPortfolio().getModel().recalculate();
	}

	@Override
	public Context getParentContext() {
		return Context.UNKNOWN;
	}

	@Override
	public Context getContext() {
		return Context.REBALANCE;
	}
}
