package trader.rebalance.data;

import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import jclient.Cell;
import jclient.ClientContext;

import trader.action.ActionHandler;
import trader.action.BaseAction;
import trader.common.tag.Tag;
import trader.rebalance.RebalanceController;

/**
 * The commands of the rebalance window: import and export of its rows, transmit (the orders that
 * rebalance the rows), cancel (the window's working orders) and close. While installed, their
 * states follow the window's rows and orders.
 */
public class RebalanceActions extends ActionHandler {
	private final RebalanceController controller;
	private final RebalanceAction importAction;
	private final RebalanceAction exportAction;
	private final RebalanceAction transmitAction;
	private final RebalanceAction cancelAction;
	private final RebalanceAction closeAction;
	/**
	 * A single listener instance lets uninstall remove exactly what install added.
	 */
	private final TableModelListener rowsListener = new TableModelListener() {
		public void tableChanged(TableModelEvent e) {
			refreshState();
		}
	};

	public RebalanceActions(RebalanceController controller) {
		super("Rebalance");
		this.controller = controller;
		importAction = new RebalanceAction(new Tag("Import")) {
			public void perform(ActionEvent event) {
				RebalanceActions.this.controller.importData();
			}
		};
		exportAction = new RebalanceAction(new Tag("Export")) {
			public void perform(ActionEvent event) {
				RebalanceActions.this.controller.exportData();
			}
		};
		transmitAction = new RebalanceAction(new Tag("Transmit")) {
			public void perform(ActionEvent event) {
				RebalanceActions.this.controller.getPortfolio().getModel().createOrdersForSelectedRows();
			}
		};
		cancelAction = new RebalanceAction(new Tag("Cancel")) {
			public void perform(ActionEvent event) {
				// Cancel sends every row of the activities to the order registry, not only the
				// selected rows.
				Cell[] working = RebalanceActions.this.controller.getActivities().getRows();
				for (int i = 0; i < working.length; i++) {
					ClientContext.getInstance().getOrderRegistry().cancel(working[i]);
				}
			}
		};
		closeAction = new RebalanceAction(new Tag("Close")) {
			public void perform(ActionEvent event) {
				RebalanceActions.this.controller.closeFrame();
			}
		};
	}

	public RebalanceAction getImportAction() {
		return importAction;
	}

	public RebalanceAction getExportAction() {
		return exportAction;
	}

	public RebalanceAction getTransmitAction() {
		return transmitAction;
	}

	public RebalanceAction getCancelAction() {
		return cancelAction;
	}

	public RebalanceAction getCloseAction() {
		return closeAction;
	}

	/** The states follow the window's rows from now on. */
	public void install() {
		// The model listened on is recorded here, so uninstall removes the listener from that
		// model even if the portfolio's model changes later.
		rows = controller.getPortfolio().getModel();
		rows.addTableModelListener(rowsListener);
		// The states are set at once instead of waiting for the first change.
		refreshState();
	}

	/** Leaves the rows installed on; a window disposed again (its frame already let go) has none left. */
	public void uninstall() {
		// Calling uninstall again, or without a prior install, does nothing.
		if (rows != null) {
			rows.removeTableModelListener(rowsListener);
			rows = null;
		}
	}

	private javax.swing.table.TableModel rows;

	/** Transmit needs rows to rebalance, cancel a working order of the window. */
	public void refreshState() {
		// Transmit and export both need at least one row.
		boolean rows = controller.getPortfolio().getModel().getRowCount() > 0;
		transmitAction.setEnabled(rows);
		exportAction.setEnabled(rows);
		// Cancel's state is read here only, so it changes only when the portfolio rows change or
		// refreshState is called.
		cancelAction.setEnabled(controller.getActivities().getRows().length > 0);
	}

	/** The window's own command: its states are brought up to date. */
	public void actionPerformed(ActionEvent event) {
		refreshState();
	}

	/** A command of the window, on its menus and its tool bar. */
	public abstract static class RebalanceAction extends BaseAction {
		RebalanceAction(Tag tag) {
			super(tag);
		}

		public JButton createToolBarButton() {
			JButton button = createButton();
			// Tool bar buttons take no focus, so clicking one leaves the focus where it was.
			button.setFocusable(false);
			return button;
		}
	}
}
