/*
 * Keeps a sorted, non-editable table of the rebalance window's portfolio rows in step with
 * portfolio events, account status and display settings. It does so through listeners registered
 * in the constructor and removed in dispose. refreshRows snapshots the current PortfolioRows,
 * clears the table and inserts a blank row. It then replays portfolio and account state, reloads
 * the account's saved rows and copies the snapshot values back onto matching rows. Contract and
 * currency lookups go to the sec-def service with requestHandler. createOrders turns rows into
 * orders, and cash instruments pass through the currency converter first.
 */
package trader.rebalance.portfolio;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeListener;

import jclient.ClientContext;
import jclient.Instrument2;
import jclient.Matches;
import jclient.OrderCreator;
import jclient.OwnerAccountFilter;
import jclient.Row;
import jclient.SameInstrumentPredicate;

import jcolumn.Column;
import jcolumn.Layout;
import jcolumn.UnderlyingColumn;
import jcolumn.sort.ComparatorSource;
import jcolumn.sort.SortComparator;
import jcolumn.sort.SortUtils;
import jcolumn.sort.SortedPageList;

import jfix.Contract2;
import jfix.DataRequests;
import jfix.SymbolHelper;

import pelbetec.SelectionDialog;

import ji18n.Language;

import jsecdef.SecDef;
import jsecdef.SecDefResponse;

import belvalio.RebalanceContent;

import jtable.basic.RowList;
import jtable.layout.ViewMode;

import jutils.Log;
import jutils.OptionDialog;

import portfolio.core.Portfolio;

import trader.cm.Toggles;
import trader.common.ScanException;
import trader.common.data.StatusListener;
import trader.common.data.table.ConidFilter;
import trader.common.data.table.RowActions;
import trader.common.data.table.RowFilter;
import trader.common.data.table.RowFilters;
import trader.common.data.table.RowTableModel;
import trader.common.data.table.RowVisitor;
import trader.common.hotkey.HotkeyCommand;
import trader.common.tag.AppWindowConstants;
import trader.order.OrderOrigin;
import trader.rebalance.RebalanceController;
import trader.rebalance.data.NoOrderException;

public class PortfolioRowTableModel extends RowTableModel {
	
	/**
	 * Shared by refreshRows to snapshot rows and by createOrdersForSelectedRows to collect them.
	 */
	private static final RowFilter rowFilter = new PortfolioRowFilter();
	
	/**
	 * forEachRow uses this to clear each PortfolioRow.
	 */
	private static final RowVisitor rowAction = new RowActionCallback();
	
	/**
	 * Registered with the portfolio in the constructor, and also handed to notifyListener on every
	 * refresh.
	 */
	private final ChangeListener portfolioListener;
	
	/**
	 * Package-visible because AccountUpdateListener replays accounts through it.
	 */
	final StatusListener accountAddListener;
	private final StatusListener accountUpdateListener;

	private final PortfolioPanel panel;

	/**
	 * Receives the sec-def answers for both contract requests and IDEAL currency requests.
	 */
	private final ContractRowHandler requestHandler;

	/**
	 * Gets the price and instrument when updateRowWithOrder finds no row for a sec-def result.
	 */
	private final ContractRowHandler updateHandler;
	
	/**
	 * The account whose saved rows were last reloaded; it is null until the first reload and lets
	 * reloadAccountRows skip repeats for the same account.
	 */
	private String lastAccount = null;
	
	/**
	 * Sorts by underlying at first; the overridden setter and getter keep the current comparator
	 * here.
	 */
	private SortComparator sort = new SortComparator(UnderlyingColumn.INSTANCE.getComparator(null));

	/**
	 * Registered on the display settings in the constructor and removed in dispose.
	 */
	private final ChangeListener viewListener = new ViewChangeListener(this);
	
	public SortedPageList getSortedTable() {
		// This cast holds because createRowList builds a SortedPageList.
		return (SortedPageList) getRowList();
	}
	
	public RebalanceController getRebalance() {
		return panel.getRebalance();
	}
	
	public PortfolioTable getPortfolioTable() {
		return getRebalance().getPortfolio().getTable();
	}
	
	Toggles getCmSettings() {
		return getApp().getToggles();
	}
	
	public Portfolio getPortfolio() {
		return getApp().getPortfolio();
	}
	
	
	private RebalanceContent getRebalanceContent() {
		return getRebalance().getContent();
	}
	
	public String getAccount() {
		return getApp().getAccount();
	}
	
	HotkeyCommand getHotkeys() {
		return getRebalance().getFrame().getHotkeys();
	}

	@Override
	public boolean isEditable() {
		return false;
	}
	
	public PortfolioRowTableModel(final PortfolioPanel dialog, Layout layout, RowActions actions) {
		super(layout, actions, ViewMode.DEFAULT);
		panel = dialog;
		this.setKeepSelection(true);
		
		portfolioListener = new PortfolioEventListener(this);
		accountAddListener = new AccountAddListener(this);
		accountUpdateListener = new AccountUpdateListener(this);
		requestHandler = new ContractRowHandler(this, null);
		updateHandler = new ContractRowHandler(this, null);

		// All listeners exist before refreshRows, which passes portfolioListener and
		// accountAddListener to replays; dispose undoes each registration made here.
		getPortfolio().addPortfolioListener(portfolioListener);
		getCmSettings().addAccountListener(accountAddListener);
		getCmSettings().addAccountListener(accountUpdateListener);
		getApp().getConfig().getDisplaySettings().addListener(viewListener);
		
		// Fills the table right away from the current portfolio and account state.
		refreshRows();
	}
	
	void onConfigChanged() {
		this.refreshRows();
	}
	
	void reloadAccountRows() {
		// Runs once per account change: after a reload for account A, later calls do nothing until
		// getAccount returns another code, even if rows were cleared in between.
		if (Log.equal(lastAccount, getAccount()))
			return;
		
		lastAccount = getAccount();
		// Each saved row id goes through updateRowWithOrder with no instrument, so a missing row
		// clears its flag, requests the contract unless DEFAULT is cash, and requests the id's
		// data.
		Integer[] rows = getRebalanceContent().getRowIds(getAccount());
		for (int i = 0; i < rows.length; i++) {
			updateRowState(rows[i], Contract2.DEFAULT);
		}
	}

	public void setAccountFlag(boolean flag) {
		// The flag is stored per account, and the rows are rebuilt so it takes effect.
		getRebalanceContent().setAccountFlag(flag, this.getAccount());
		this.refreshRows();
	}
	
	public void onShowFXPositionsChanged() {
		getRebalanceContent().toggleShowFx(getAccount());
		this.refreshRows();
	}
	
	private void refreshRows() {
		// The snapshot is taken before clearing so that replaceRows can copy old values, matched
		// by instrument, onto the rebuilt rows.
		PortfolioRow[] rows = (PortfolioRow[]) getRows(rowFilter, new PortfolioRow[0]);
		clearRows();
		// With null this inserts a BlankRow at index 0.
		indexOfRow(null);
		getPortfolio().notifyListener(portfolioListener);
		// Accounts are not replayed without a base currency, since AccountAddListener would only
		// log each one.
		if (getCmSettings().hasBaseCurrency()) {
			this.getCmSettings().replayAccounts(accountAddListener);
		}
		reloadAccountRows();
		// For example, a rebuilt row whose instrument had value 5.0 before the refresh gets 5.0
		// again; a row with no earlier match keeps its own value.
		replaceRows(rows);
	}
	
	private void replaceRows(PortfolioRow[] rows) {
		visitRows(new RowUpdater(this, rows));
	}

	public int indexOfRow(Row row1) {
		// Inserts a BlankRow after the given row, or at index 0 when it is null, and returns the
		// result of that insert.
		return (row1 != null) ? insertRowAfter(new BlankRow(), row1) : insertRowAt(new BlankRow(), 0);
	}
	
	void refreshPendingRows() {
		// Each of the three removers fires a full data change afterwards so the view redraws every
		// row.
		removeRows(PortfolioRow.PENDING_ROWS);
		fireTableDataChanged();
	}
	
	void refreshQueuedRows() {
		removeRows(PortfolioRow.QUEUED_ROWS);
		fireTableDataChanged();
	}
	
	private void clearRows() {
		removeRows(RowFilters.ALL);
		fireTableDataChanged();
	}
	
	public void forEachRow() {
		// Clears each PortfolioRow through RowActionCallback; other rows are left alone.
		visitRows(rowAction);
	}
	
	@Override
	public void dispose() {
		// Removes the same four listeners the constructor added before the base model is disposed.
		getPortfolio().removePortfolioListener(portfolioListener);
		getCmSettings().removeAccountListener(accountAddListener);
		getCmSettings().removeAccountListener(accountUpdateListener);
		getApp().getConfig().getDisplaySettings().removeListener(viewListener);
		super.dispose();
	}
	
	public void addContracts(SelectionDialog[] keywords) {
		createOrders(SelectionDialog.toRows(keywords));
	}
	
	public void createOrdersForSelectedRows() {
		// rowFilter selects every PortfolioRow in the table, not only selected ones.
		createOrders((PortfolioRow[]) getRows(rowFilter, new PortfolioRow[0]));
	}
		
	/*
	 * Creates the orders of the given rows; rows whose instrument already matches
	 * an existing order are skipped and reported after all rows are processed.
	 */
	private void createOrders(PortfolioRow[] params) {
		// An empty array is logged and ignored, which also guards the params[0] read below.
		if (params.length == 0) {
			Log.error("create orders with empty row array");
			return;
		}
		// Only a rebalance that can run checks sub-account NLV; a cancel there returns before any
		// order is made.
		if (getRebalance().canRebalance()) {
			if (!confirmMissingAccountNlv())
				return;
			Log.dump(params);
		} else {
			Log.dump(params);
		}
		
		try {
			boolean created = false;
			boolean exists = false;
			for (int i = 0; i < params.length; i++) {
				OrderCreator[] creators = params[i].getOrderCreators();
				// Rows without creators count as neither created nor existing.
				if (creators == null) continue;
				final Instrument2 inst2 = params[i].getInstrument();
				addToOrderList(inst2);
				if (matchesOrderFilter(inst2)) {
					exists = true;
					continue;
				}
				for (int j = 0; j < creators.length; j++) {
					// Cash orders wait for the converter, which calls OrderCreationListener to
					// place them; others go straight to the hotkeys.
					if (inst2.getSecType() == Contract2.CASH) {
						getApp().getCurrencyConverter().convert(inst2.getCurrency(), creators[j], new OrderCreationListener(this));
					} else {
						getHotkeys().createOrder(creators[j], inst2, OrderOrigin.REBALANCE);
					}
				}
				// Set once a row reaches order creation, even if its creator array is empty.
				created = true;
			}
			// Existing orders take precedence: if any row matched, ORDER_EXISTS is shown even when
			// other rows created orders.
			if (exists)
				throw new ScanException(AppWindowConstants.ORDER_EXISTS, this.getPortfolioTable());
			// Thrown only when no row produced orders; it names the first row's instrument.
			if (!created)
				throw new NoOrderException(params[0].getInstrument(), this.getPortfolioTable());
		} catch (ScanException err) {
			err.display(this.getPortfolioTable());
		}
	}
	
	
	private boolean confirmMissingAccountNlv() {
		String account;
		// With a valid account every sub-account under "All" is checked; otherwise only those of
		// the rebalance's account code.
		if (getRebalance().isValidAccount()) {
			account = "All";
		} else {
			account = getRebalance().getAccountCode();
		}
		
		List<String> missing = new ArrayList<>();
		boolean hasNlv = false;
		for (Object item : ClientContext.getModel().getAccounts().getSubAccounts(account)) {
			String acct = (String) item;
			// Group entries are skipped; only real sub-accounts are checked.
			if (SymbolHelper.isGroup(acct)) {
				continue;
			}
			// An NLV of Double.MAX_VALUE counts the account as missing; any other value proves at
			// least one NLV exists.
			if (getRebalance().getData().getNlv(acct) == Double.MAX_VALUE) {
				missing.add(acct); 
			} else {
				hasNlv = true;
			}
		}
		
		// Nothing missing confirms at once; partial NLV asks the user, and no NLV at all only
		// warns and returns false.
		boolean confirm = missing.isEmpty();
		if (!confirm) {
			// At most ten names are listed: with 13 missing, the first ten are joined and
			// "and_more" receives 3.
			int limit = 10;
			String list = "";
			if (missing.size() > limit) {
				list = Log.join(missing.subList(0, limit), ", ");
				list += " " + Language.format("and_more", new String[]{Integer.toString(missing.size()-limit)});
			} else {
				list = Log.join(missing, ", ");
			}
			if (hasNlv) {
				String msg = Language.format("Missing_sub_account_NLV_question", new String[]{list});
				
				String c = Language.get("Continue");
				Object sel = OptionDialog.show(panel, 
		        		msg, 
		        		0, 
		                new String[]{c,  Language.get("Cancel")},
		                1).getValue();
				// Only a string equal to the Continue label, ignoring case, confirms; any
				// non-string value cancels.
				boolean selected = (sel instanceof String);
				if (selected)
					selected = c.equalsIgnoreCase((String)sel);
				confirm = selected;
				if (confirm)
					Log.info("Confirmed continue with missing sub-account NLV in " + account + ": " + list);
				else
					Log.info("Cancel rebalance due to missing sub-account NLV in " + account + ": " + list);
			} else {
				String msg = Language.get("Missing_sub_account_NLV_warning");
				Log.showWarning(panel, msg);
				Log.info("Cancel rebalance due to missing all sub-account NLV in " + account + ": " + list);
			}
		}
		
		return confirm;
	}

	private boolean matchesOrderFilter(final Instrument2 inst2) {
		SameInstrumentPredicate pick = new SameInstrumentPredicate(inst2);
		// True when any activity filter of the rebalance matches this instrument.
		boolean ret = Matches.anyMatch(this.getRebalance().getActivities().getFilters(), pick);
		return ret;
	}

	private void addToOrderList(final Instrument2 inst2) {
		// Registers an owner-account filter for the instrument with the rebalance activities.
		this.getRebalance().getActivities().addFilter(new OwnerAccountFilter(inst2));
	}
	
	public void handleRowAction(Row rowValue) {
		if (rowValue == null)
			return;
		if (rowValue instanceof PortfolioRow) {
			PortfolioRow portRow = (PortfolioRow) rowValue;
			Instrument2 instr = portRow.getInstrument();
			// Unsupported contracts only show a status message; other rows are dropped and flagged
			// by refreshRowState.
			if (instr.getDetails().getContract().isUnsupported()) {
				getApp().showStatus(AppWindowConstants.UNSUPPORTED_INSTRUMENT.getText());
			} else {
				refreshRowState(instr.getConid());
			}
			return;
		}
		// A row that is neither a PortfolioRow nor a BlankRow is logged and ignored; a BlankRow is
		// opened for editing.
		if (!(rowValue instanceof BlankRow)) {
			Log.error("null row");
			return;
		}
		editRow(rowValue);
	}
	
	public void updateRowState(int serverId, Contract2 contract1) {
		// With no instrument and a price of 0.0, a missing row is requested and an existing row is
		// left unchanged.
		updateRowWithOrder(serverId, contract1, null, 0.0);
	}
	
	private void updateRowWithOrder(int serverId, Contract2 contract1, Instrument2 instrument, double price) {
		Row row1 = findRow(new ConidFilter(serverId));
		// With no row for the id, the saved flag is cleared, then either the contract is requested
		// or the handler gets the price and instrument, and the id's data is requested either way.
		if (row1 == null) {
			removeRowFlag(serverId);
			if (instrument == null) {
				requestRowUpdate(serverId, contract1);
			} else if (contract1 == null || !Contract2.CASH.equals(contract1.getCode())) {
				updateHandler.setPrice(price);
				updateHandler.setInstrument(instrument);
			}
			updateRowView(serverId);
			return;
		}
		// An existing row only changes when an instrument came with the call, and only a
		// PortfolioRow takes the price as its value.
		if (instrument != null) {
			if (row1 instanceof PortfolioRow) {
				((PortfolioRow)row1).setValue(price);
			}
		}
	}
	
	public void updateFromSecDef(SecDefResponse resp, double bestPrice) {
		// Only the first sec-def is used, so an empty list fails at get(0); the null contract lets
		// the cash test pass.
		SecDef secInfo = (SecDef) resp.getSecDefs().get(0);
		Instrument2 instr = getApp().getContractManager().getInstruments().getInstrument(secInfo, null, null);
		updateRowWithOrder(secInfo.getConid(), null, instr, bestPrice);
	}
	
	private void refreshRowState(int conId) {
		// Cancels the id's data, drops its row, then saves its flag, which PortfolioEventListener
		// checks when the position is removed.
		updateRowPrice(conId);
		removeRow(conId);
		saveRowFlag(conId);
	}
	
	void requestRowUpdate(int conId, Contract2 contract1) {
		// Cash contracts are never requested; a null contract is.
		if (contract1 != null && Contract2.CASH.equals(contract1.getCode())) {
			return;
		}
		getApp().getSecDefService().requestContract(conId, contract1, requestHandler);
	}
	
	void requestIdealQuote(String ccy) { 
		getApp().getSecDefService().requestCurrency(ccy, "IDEAL", getRebalance().getFrame(), requestHandler);
	}
	
	void updateRowView(int serverId) {
		// Sends the request built by DataRequests for the id through the application.
		getApp().send(DataRequests.request(serverId));
	}
	
	private void updateRowPrice(int conId) {
		// Sends the DataRequests cancel for the id; refreshRowState calls it before removing the
		// row.
		getApp().send(DataRequests.cancel(conId));
	}
	
	
	private void saveRowFlag(int conId) {
		// Row and order flags are all keyed by the current account, so changing accounts changes
		// which flags apply.
		getRebalanceContent().saveRowFlag(this.getAccount(), conId);
	}
	
	private void removeRowFlag(int serverId) {
		getRebalanceContent().removeRowFlag(this.getAccount(), serverId);
	}
	
	boolean hasRowFlag(int serverId) {
		return getRebalanceContent().hasRowFlag(this.getAccount(), serverId);		
	}
	
	boolean hasOrderFlag(Instrument2 instrument) {
		return getRebalanceContent().hasOrderFlag(instrument, this.getAccount());
	}
	
	/** Whether the window's account (a group: one of its members) holds the contract, as the account window shows positions. */
	boolean holds(int conid) {
		for (jalrotor.portfolio.PortfolioRow position : jalrotor.PortfolioType.IB.portfolio().getPositions()) {
			// Positions without a contract are skipped; the first match shown by the window
			// returns true.
			if (position.getContract() != null && position.getContract().getConid() == conid && getApp().showsAccount(position.getAccountId()))
				return true;
		}
		return false;
	}

	boolean containsRow(int serverId) {
		// True when any row carries this contract id.
		return (findRow(new ConidFilter(serverId)) != null);		
	}
	
	void removeRow(int serverId) {
		removeRows(new ConidFilter(serverId));
	}
	
	@Override
	public void setSortComparator(SortComparator c) {
		// Stored locally and returned by getSortComparator; the base model's sort state is not
		// touched here.
		sort = c;
	}
	
	@Override
	public SortComparator getSortComparator() {
		return sort;
	}

	@Override
	protected RowList createRowList() {
		// getSortedTable relies on this list being a SortedPageList.
		return new SortedPageList(this);
	}

	@Override
	public ComparatorSource getComparatorSource(int modelIndex) {
		// A column that is not a ComparatorSource yields NO_MODE.
		Column c = getColumn(modelIndex, -1);
		if (!(c instanceof ComparatorSource))
			return ComparatorSource.NO_MODE;
		return (ComparatorSource) c;
	}
	
	@Override
	public boolean needsResort(int modelIndex) {
		// An unsortable column never needs a resort; a sortable one does only when its sort state
		// is out of order under the current comparator.
		boolean ret = isColumnSortable(modelIndex);
		
		if (ret) {
			return SortUtils.isOutOfOrder(modelIndex, 
					getSortedTable().getSortState(), 
					getSortComparator());
		} else {
			return ret;
		}
	}

	/** Selects the rows of the hotkey rows' instruments in the window's table. */
	public void select(pelbetec.HotkeyRow[] rows) {
		// The instrument array parallels the hotkey rows by index.
		Instrument2[] instruments = new Instrument2[rows.length];
		for (int i = 0; i < rows.length; i++) {
			instruments[i] = rows[i].getInstrument();
		}
		panel.select(instruments);
	}

	public void refresh() {
		// Same rebuild as refreshRows: snapshot, clear, replay, then restore values.
		refreshRows();
	}

	/** The rows' values changed: the table shows them again. */
	public void recalculate() {
		fireTableDataChanged();
	}
}
