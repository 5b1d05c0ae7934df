package trader.rebalance.portfolio;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jalrotor.defaults.AccountSpec;

import jclient.ClientContext;
import jclient.Instrument2;

import jcolumn.Layout;

import jfix.AccountSubscription;
import jfix.Contract2;

import jtable.basic.PinkTable;

import trader.rebalance.RebalanceController;

/**
 * The rebalance window's positions: the table of the account's positions and added contracts over
 * the summary of their values. While it is shown it follows the updates of the window's account.
 */
public class PortfolioPanel extends JPanel {
	final RebalanceController controller;
	final ClientContext app;
	private final PortfolioActions actions;
	private final PortfolioRowTableModel model;
	private final PortfolioTable table;
	private final PortfolioModelTable summaryModel;
	private final PinkTable summaryTable;
	private final AccountSubscription subscription;

	public PortfolioPanel(RebalanceController controller) {
		super(new BorderLayout());
		this.controller = controller;
		this.app = controller.getFacade();
		Layout layout = new Layout("Rebalance");
		layout.getColumns().addAll(controller.getConfig().getColumns());
		actions = new PortfolioActions(this);
		table = new PortfolioTable(this, layout);
		model = new PortfolioRowTableModel(this, layout, actions);
		table.setModel(model);
		summaryModel = new PortfolioModelTable(layout, model);
		// The summary shares the main table's column model, so its columns resize and move with
		// the table; it has no header of its own.
		summaryTable = new PinkTable(summaryModel, table.getColumnModel());
		summaryTable.setTableHeader(null);
		add(new JScrollPane(table), BorderLayout.CENTER);
		add(summaryTable, BorderLayout.SOUTH);
		// Updates are requested only for a live session with an account code; otherwise the
		// subscription stays null, and so does getSubscription.
		subscription = app.isLive() && controller.getAccountCode() != null
				? new AccountSubscription(true, new AccountSpec(controller.getAccountCode())) : null;
		if (subscription != null) {
			app.send(subscription);
		}
	}

	public RebalanceController getRebalance() {
		return controller;
	}

	public PortfolioActions getActions() {
		return actions;
	}

	public PortfolioTable getTable() {
		return table;
	}

	public PortfolioRowTableModel getModel() {
		return model;
	}

	public PinkTable getSummaryTable() {
		return summaryTable;
	}

	public AccountSubscription getSubscription() {
		return subscription;
	}

	/** The positions of the account become rows of the table. */
	public void load(Instrument2[] positions) {
		addInstruments(positions);
	}

	/** Each instrument not yet in the table is asked for and joins it. */
	public void addInstruments(Instrument2[] instruments) {
		// Null entries and instruments already in the table are skipped; each other one is
		// requested by its conid with the contract type named by its sec type.
		for (int i = 0; i < instruments.length; i++) {
			if (instruments[i] != null && !model.containsInstrument(instruments[i])) {
				model.updateRowState(instruments[i].getConid(), Contract2.fromString(instruments[i].getSecType()));
			}
		}
	}

	/** Selects the rows of the instruments. */
	void select(Instrument2[] instruments) {
		// The selection is replaced, not extended; instruments with no row are skipped.
		table.clearSelection();
		for (int i = 0; i < instruments.length; i++) {
			int row = model.indexOf(new trader.common.data.table.InstrumentFilter(instruments[i]));
			if (row >= 0) {
				// The model index is converted because the table may show its rows in sorted
				// order.
				int view = table.convertRowIndexToView(row);
				table.addRowSelectionInterval(view, view);
			}
		}
	}

	public void release() {
		// Disposing the model removes its listeners from the portfolio, the accounts and the
		// display settings.
		summaryModel.dispose();
		model.dispose();
	}
}
