/*
 * Drives the models tab's investment workflow. startInvestment builds a ValueModel for an
 * investment type and model name. onCreateInvestmentOrders keeps the accounts with a non-zero
 * value and loads each one with an InvestmentCallback that shares a countdown. planInvestments
 * feeds signed amounts into a new InvestmentPlanner, and applyPlan switches the status bar buttons
 * and schedules plan updates. The controller also adds models, and deletes them unless a cell
 * still uses the model. Static access methods give helper classes in the package the private state
 * and steps.
 */
package portfolio;

import jalrotor.defaults.AccountSpec;
import jalrotor.models.CallbackWrappers;
import jalrotor.models.ModelAccounts;
import jalrotor.models.ModelNameDialog;
import jalrotor.models.ResultCallback;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import jclient.AccountRow;
import jclient.Cell;
import jclient.ClientContext;
import jclient.ColumnSpec;
import jclient.GroupRow;
import jclient.ModelRow;
import jclient.Row;
import jclient.TablePage;
import jclient.TotalRow;

import jcolumn.portfolio.PositionValueColumn;

import ji18n.Language;

import jtable.row.RowTree;

import jutils.ColorPalette;
import jutils.Log;

import portfolio.model.ValueModel;
import portfolio.model.InvestmentPlanner;

import trader.cm.TradeSession;
import veldaren.ButtonStyles;
import trader.common.data.table.RowActionListener;
import trader.common.tag.TagButton;
import trader.order.OrderList;

public class PortfolioModelsController {

	// Constants

	public static final double PRICE_TOLERANCE = .01;

	public static final String MODELS_ROOT_ROW = "Models Root Row";

	public static final String INDEPENDENT_POSITIONS_TITLE = Language
			.get("INDEPENDENT_POSITIONS");

	public static final ColumnSpec POSITION_VALUE_COLUMN = new PositionValueColumn();

	// members
	private InvestmentType investmentType;

	/**
	 * Assigned only by startInvestment and null before it. Every method that reads it therefore
	 * needs that call first.
	 */
	private ValueModel modelData;

	private String modelName;

	/**
	 * Holds the current plan. planInvestments creates it. refresh, clearPage and planInvestments
	 * dispose it while it is unfinished, and only clearPage sets it back to null.
	 */
	private InvestmentPlanner groupedModel;

	/**
	 * Set by buildPage or accessSetPage and null until then, which is what hasPage reports.
	 */
	private InvestmentOrdersPanel page;

	private TagButton transmitTag;

	private TagButton saveTag;

	private final PortfolioPage owner;

	// inline Objects
	private static final RowActionListener defaultListener = new DefaultRowActionListener(); // NO-PMD

	/**
	 * Looks up the tab registered for the owner page and casts it to PortfolioTab. getModelHolder
	 * repeats this lookup on each call.
	 */
	private PortfolioTab getModelContext() {
		return (PortfolioTab) PortfolioModelsController.getApp().getTabs().findFor(
				owner);
	}

	private PortfolioView getModelHolder() {
		return getModelContext().getView();
	}

	public PortfolioPage getOwner() {
		return owner;
	}

	boolean hasPage() {

		return page != null;
	}

	/**
	 * Created once by buildPage. Once it is non-null, later builds do not attach listeners again.
	 */
	private ModelDataListener modelListener;

	public InvestmentOrdersPanel getPage() {
		return page;
	}

	public InvestmentType getInvestmentType() {
		return investmentType;
	}

	private static ClientContext getApp() {

		return ClientContext.getInstance();
	}

	private static TradeSession getTradeSession() {

		return getApp().getTradeSession();
	}

	private static String getDbName() {
		return getTradeSession().db();
	}

	private static ModelAccounts getModels() {
		return getTradeSession()
				.getModelAccounts();
	}

	private static PortfolioConfig getPortfolioConfig() {

		return PortfolioPage.getConfig();
	}

	/**
	 * True when value lies strictly inside PRICE_TOLERANCE of target. With target 0, the values
	 * 0.009 and -0.009 pass, while 0.01 and -0.01 fail because both bounds are exclusive.
	 */
	private static boolean isBelowTolerance(final double value,
			final double target) {

		return value > target - PRICE_TOLERANCE
				&& value < target + PRICE_TOLERANCE;

	}

	private static boolean isCoreRow(final ModelRow row) {

		// The key is compared by value, so any key whose text is "Core" matches.
		return "Core".equals(row.getKey());
	}

	public PortfolioModelsController(PortfolioPage owner) {
		this.owner = owner;
	}

	/**
	 * Refreshes the grouped model, the total row and the totals.
	 */
	public void refresh() {

		// The planner is disposed but the reference is kept, unlike in clearPage, which also sets
		// it to null.
		if (groupedModel != null && !groupedModel.isFinished()) {

			groupedModel.dispose();
		}

		selectTotalRow();

		refreshTotals();
	}

	public void addModel(final JFrame window, final String defaultModel) {

		final ModelNameDialog panel = new ModelNameDialog(
				(JFrame) SwingUtilities.getRoot(window), false);

		// The dialog is seeded with defaultModel only when jutils.Log.isEmpty rejects it. A
		// cancelled dialog returns before any flush.
		if (!jutils.Log.isEmpty(defaultModel)) {

			panel.setModelName(defaultModel);
		}

		if (!panel.showDialog()) {
			return;
		}

		final String modelName = panel.getModelName();

		// A name that Log.matches pairs with Core is refused as a duplicate. This branch flushes
		// and returns on its own, while the other two branches fall through to the single flush at
		// the end.
		if (jutils.Log.matches("Core",
				modelName)) {

			jutils.Log.showError(window, Language
					.get("Duplicated_model_name"));

			getTradeSession().flush();

			return;
		} else if (getModels().getModelNames()
				.contains(modelName)) {
			jutils.Log.showError(window, Language
					.get("Duplicated_model_name"));
		} else {
			getModels().addModel(modelName,
					panel.getModelDefinition());
		}

		getTradeSession().flush();
	}

	private boolean isModelInUse(final String modelName) {

		// Scans every cell the client holds. Only cells that carry a model are compared, by exact
		// model name.
		for (final Cell cell : (Iterable<Cell>) getApp().getCells()
				.all()) {

			if (cell.hasModel()) {

				if (modelName.equals(cell.getSpec().getModelName())) {

					return true;
				}
			}
		}

		return false;
	}

	public void onDeleteModel() {
		// The selected row is cast to ModelRow, so the selection must be a model row or the cast
		// fails.
		Row row = owner.getPagePanel().getTreeTable()
				.getSelectdRow();
		if (row == null) {
			return;
		}

		final String modelName = ((ModelRow) row).getModelName();

		// Deletion is refused while any cell uses the model. Otherwise the model's accounts are
		// requested and handed to a ModelAccountsDeleter wrapped by CallbackWrappers.wrapOnEdt.
		if (isModelInUse(modelName)) {

			jutils.Log.showError(ClientContext.getMainFrame(),
					Language.get("Model_Deletion_Error"));

			return;

		} else {
			getModels().requestModelAccounts(
					modelName,
					CallbackWrappers
							.wrapOnEdt(new ModelAccountsDeleter(
									this, modelName)));

		}
	}

	/**
	 * Delete a model accounts and model data in the database.
	 * 
	 * @param modelName
	 *            model name
	 * @param accounts
	 *            accounts
	 */
	private void deleteModelAccounts(final String modelName,
			final ArrayList accounts) {

		// An empty account list is logged as a failure and nothing is removed.
		if (accounts.isEmpty()) {

			jutils.Log.error("Fail to get model " + modelName + " accounts ");
			return;
		}

		// With exactly one account, only the model account of the current database is removed,
		// with a null callback and no confirmation.
		if (accounts.size() == 1) {

			getModels().removeModelAccount(
					new AccountSpec(getDbName(), modelName),
					null);

			return;
		}

		// With several accounts the user must confirm, and declining stops here. The current
		// database name is then dropped, and each remaining account is paired with the model. For
		// example, [db, A, B] yields specs for A and B only.
		if (accounts.size() > 1) {

			final boolean del = jutils.Log.confirm(getModelHolder(),
					Language.get("Warn_delete_account_model"),
					1);

			if (!del) {
				return;
			}
			accounts.remove(getDbName());
		} else {
			accounts.remove(getDbName());
		}

		final ArrayList specs = new ArrayList();

		for (final Object acct : accounts) {

			specs.add(new AccountSpec((String) acct,
					modelName));
		}

		getModels().removeAccounts(specs,
				new ModelAccountsDeletedCallback(this, modelName));
	}

	protected void onCancelAllInvestmentOrders() {

		// Cancellation is queued as a CancelOrdersTask on the client rather than run inline.
		getApp().execute(new CancelOrdersTask(this));
	}

	private void clearPage() {

		// Only an unfinished planner is disposed and set to null. A finished one stays referenced.
		if (groupedModel != null && !groupedModel.isFinished()) {

			groupedModel.dispose();

			groupedModel = null;
		}

		if (page == null) {

			return;
		}

		// Marking the page dirty lets its refreshPage return to the default page once its table is
		// empty. Without a page, only the planner is cleared.
		page.setDirty(true);

		page.refreshPage();
	}

	private void clearMessageRows() {

		final Set modelNames = getModels().getModelNames();
		final RowTree rowModel = getRowModel();

		Row modelRow = null;

		// For each model that has a row, a group row's message is cleared and the row fires a
		// change. The row keyed ModelMessage Row is then fired too, if it exists.
		for (final Object modelName : modelNames) {

			modelRow = (Row) rowModel
					.findRow((String) modelName);

			if (modelRow != null) {

				if (modelRow instanceof GroupRow) {

					((GroupRow) modelRow).clearMessage();
				}

				modelRow.fireChanged();
			}
		}

		modelRow = (Row) rowModel.findRow("ModelMessage Row");

		if (modelRow == null) {

			return;
		}

		modelRow.fireChanged();
	}

	public void refreshAsync() {

		Log.runLater(new RefreshTask(this));
	}

	public void onCancelInvestment() {

		// Orders are cancelled before the view switches back to the models-grouped page.
		onCancelAllInvestmentOrders();

		getModelHolder().setPageType(PortfolioPageType.GroupedByModels);
	}

	public void onCreateInvestmentOrders() {

		getModelHolder().setPageType(PortfolioPageType.GroupedByModels);

		final Set accounts = modelData.getAccountSpecs();
		final Map checkedInvestments = new HashMap();
		double amount;

		// Skips accounts that are excluded or closed, and accounts whose value is within tolerance
		// of zero. For example, a value of 0.004 is skipped and 0.02 is kept.
		for (final Object account : accounts) {

			if (TradeSession.isExcluded(((AccountSpec) account)
					.getAccount())
					|| getApp().getAccountStates().isClosed(
							((AccountSpec) account).getAccount())) {

				continue;
			}

			amount = modelData
					.getAccountValue((AccountSpec) account);

			if (isBelowTolerance(amount, 0)) {

				continue;
			}

			checkedInvestments.put(account, amount);
		}

		Log.info("Investment Start (%s) -> %s ", new Object[] { investmentType,
				checkedInvestments });

		// Starts at the number of kept accounts and is handed to every InvestmentCallback, one per
		// account load. When no account is kept, no load starts.
		final AtomicInteger instanceCounter =
				new AtomicInteger
				(checkedInvestments.size());

		for (final Object entry : checkedInvestments
				.entrySet()) {

			final AccountSpec account = (AccountSpec) ((Map.Entry) entry)
					.getKey();

			loadAccount(account,
					CallbackWrappers
							.wrapOnClient(new InvestmentCallback(this, checkedInvestments,
									account, instanceCounter)));
		}

		// The page model is reset as soon as all loads are requested, while their callbacks may
		// still be pending.
		owner.getPageModel().reset();
	}

	/**
	 * Handles investment orders.
	 * 
	 * @param checkedInvestments
	 *            checkedInvestments
	 */
	private void planInvestments(final Map checkedInvestments) {

		// Each call starts a new planner, disposing an unfinished one first.
		if (groupedModel != null && !groupedModel.isFinished()) {

			groupedModel.dispose();
		}

		groupedModel = new InvestmentPlanner(this);

		double amount;

		for (final Object entry : checkedInvestments
				.entrySet()) {

			Log.info("Planing invest %s to model %s", new Object[] { Log
					.formatAmount(((Double) ((Map.Entry) entry)
							.getValue()).doubleValue()),
					((Map.Entry) entry).getKey() });

			amount = ((Double) ((Map.Entry) entry).getValue())
					.doubleValue();

			// Divesting negates every amount, so 1000.0 reaches the planner as -1000.0. Investing
			// keeps the sign.
			amount = investmentType.divest() ? -(amount) : amount;

			groupedModel.addOrder((AccountSpec) ((Map.Entry) entry)
					.getKey(), amount);
		}

		applyPlan();
	}

	public void applyPlan() {

		// Without a planner nothing changes. A planner with no orders hides the status bar action
		// buttons. Otherwise the buttons are shown, and an unfinished planner gets an update
		// scheduled through PlanUpdateTask.
		if (groupedModel == null) {

			return;
		}

		if (!groupedModel.hasOrders()) {

			getApp().getStatusBar().setActionButtonsDisplay(false);

			return;
		}

		getApp().getStatusBar().setActionButtonsDisplay(true);

		if (groupedModel.isFinished()) {

			return;
		}

		scheduleUpdate();
	}

	public void loadAccount(final AccountSpec account, final ResultCallback cache) {

		// Loads by account code only. The full spec and the caller's callback travel inside the
		// AccountLoadCallback.
		getModels().loadAccount(
				account.getAccount(),
				new AccountLoadCallback(this, account, cache));
	}

	private JComponent[] createButtons() {

		// Needs investmentType from startInvestment, otherwise divest() throws a
		// NullPointerException. The transmit button takes the buy color when investing and the
		// sell color when divesting.
		boolean cashFlowButtonIsBuy = getInvestmentType().divest();

		cashFlowButtonIsBuy = !cashFlowButtonIsBuy;

		// Kept in fields so that helper classes can reach these buttons through the access
		// methods.
		transmitTag = new TagButton("Transmit_All"); // NO-PMD
		saveTag = new TagButton("Save");
		final TagButton cancel = new TagButton(
				"Cancel_All");

		ButtonStyles.apply(transmitTag, Color.WHITE,
				cashFlowButtonIsBuy ? jutils.ColorPalette.BUY_COLOR
						: jutils.ColorPalette.SELL_COLOR);
		ButtonStyles.apply(cancel, Color.BLACK,
				jutils.ColorPalette.CANCEL_COLOR);

		transmitTag.addActionListener(new TransmitListener(this));

		saveTag.addActionListener(new SaveListener(this));

		cancel.addActionListener(new CancelListener(this));

		return new JComponent[] { transmitTag, saveTag, cancel,
				PortfolioToolbar.getComponent(new PortfolioToolbar(getPortfolioConfig())) };
	}

	public double getInvestment(final ModelRow row) {

		return modelData.getInvestedAmount(row);
	}

	public double getSignedInvestment(final ModelRow row) {

		double value = getInvestment(row);

		// Double.MAX_VALUE marks a row with no data and is returned unsigned. Other values are
		// negated when divesting, so 250.0 becomes -250.0.
		if (value == Double.MAX_VALUE) {

			return value; // no negative sign for no data
		}

		int effect = investmentType.divest() ? -1 : 1;

		return value * effect;
	}

	public double getInvestmentPercent(final ModelRow row) {

		return modelData.getPositionValue(row);
	}

	public void setInvestment(final ModelRow row, final double value) {

		// Both setters only queue a task with Log.runAsync, so the new value applies after the
		// call returns.
		Log.runAsync(new SetInvestmentTask(this, row, value));
	}

	public void setInvestmentPercent(final ModelRow row, final double percent) {

		Log.runAsync(new SetInvestmentPercentTask(this, row, percent));
	}

	private boolean hasPendingOrders() {

		// True when the planner reports pending orders, or when any order the owner collects has a
		// non-zero pending quantity. With no planner, only the collected orders count.
		if (groupedModel != null && !groupedModel.noPendingOrders()) {

			return true;
		}

		final OrderList orders = new OrderList();

		owner.collectOrders(orders);

		for (final Cell order : (Iterable<Cell>) orders) {

			if (order.getPendingQuantity() != 0) {

				return true;
			}
		}

		return false;
	}

	public void scheduleUpdate() {

		Log.runLater(new PlanUpdateTask(this));
	}

	private void buildPage() {

		// Order matters here. The buttons must exist before the page gets them as its toolbar, and
		// page must be assigned before getPageListener reads its table.
		final JComponent[] toolbar = createButtons();

		refreshTotals();

		page = new InvestmentOrdersPanel(getModelContext(),
				toolbar, defaultListener, getModelHolder());

		getApp().getPageManager().register(getPageListener());

		getModelHolder().addPage(page, "Investment_Orders");

		// The view refreshes its accounts whenever their models change.
		if (modelListener == null) {
			modelListener = new ModelDataListener(getModelHolder());
			final ClientContext.AccountDataManager accountData = ClientContext.getInstance().accountDataManager();
			for (final Object code : accountData.getAccounts()) {
				final jfix.AccountData data = accountData.getAccountData((String) code);
				if (data != null) {
					data.addListener(modelListener);
				}
			}
		}

		refreshAsync();
	}

	private TablePage getPageListener() {

		// Throws a NullPointerException when called before page is assigned.
		return page.getTable();
	}

	public void refreshTotals() {

		Log.runLater(new TotalsRefreshTask(this));
	}

	private void selectTotalRow() {

		// Only a tree model has a total row. When the row keyed totalTotalRow exists, its index is
		// stored in the config; otherwise the stored index is left as it is.
		if (!(owner.getTableModel() instanceof RowTree)) {

			return;
		}

		final RowTree rowModel = getRowModel();

		final TotalRow rowTotalRow = (TotalRow) rowModel
				.findRow("totalTotalRow");

		if (rowTotalRow != null) {

			getPortfolioConfig().setTotalRowIndex(
					rowModel.indexOf(rowTotalRow));
		}
	}

	/** An account's orders are ready: the plan's buttons and page follow. */
	public void updateModelsState() {

		applyPlan();
	}

	public RowTree getRowModel() {

		return owner.getPageModel().getRowTree();
	}

	public void startInvestment(
			InvestmentType investmentType,
			final String modelName) {

		// Orders are cancelled before the new ValueModel replaces modelData. Type and name are
		// stored only after creation, so during ValueModel.create this controller's getters still
		// return the previous values.
		onCancelAllInvestmentOrders();

		modelData = ValueModel.create(
				investmentType, this, modelName);

		this.investmentType = investmentType;
		this.modelName = modelName;
	}

	public boolean hasModelData() {

		// Requires startInvestment first, because modelData is null before that call.
		return !modelData.getAccountSpecs().isEmpty();
	}

	public String getModelName() {

		return modelName;
	}

	public static boolean isModelRow(final Row row) {

		if (!(row instanceof ModelRow)) {

			return false;
		}

		// Model rows count unless their key is Core.
		if (isCoreRow((ModelRow) row)) {

			return false;
		}

		return true;
	}

	public boolean isAccountRow(final Row row) {

		if (row instanceof AccountRow) {

			// Aggregate account rows never qualify. Plain account rows qualify only while the
			// current value model has no account specs.
			if (((AccountRow) row).getSpec().isAggregate()
					|| hasModelData()) {

				return false;
			}

			return true;
		}

		return false;
	}

	public boolean canApply(final Row row, final int column) {

		if (!isModelRow(row)) {

			return false;
		}

		// Needs a non-Core model row for which the value model reports a position in that column.
		if (!modelData.hasPosition((ModelRow) row, column)) {

			return false;
		}

		return true;
	}

	public boolean canCancel(final Row row) {

		if (!isModelRow(row)) {

			return false;
		}

		// Needs a non-Core model row that the value model reports as the selected root row.
		if (!modelData.isRootRowSelected((ModelRow) row)) {

			return false;
		}

		return true;
	}

	// Accessors used by the helper classes of this controller

	static void accessDeleteModelAccounts(PortfolioModelsController controller,
			String modelName, ArrayList accounts) {
		controller.deleteModelAccounts(modelName, accounts);
	}

	static String accessDbName() {
		return getDbName();
	}

	static ModelAccounts accessModels() {
		return getModels();
	}

	static void accessClearPage(PortfolioModelsController controller) {
		controller.clearPage();
	}

	static InvestmentPlanner accessGroupedModel(PortfolioModelsController controller) {
		return controller.groupedModel;
	}

	static TagButton accessTransmitTag(PortfolioModelsController controller) {
		return controller.transmitTag;
	}

	static TagButton accessSaveTag(PortfolioModelsController controller) {
		return controller.saveTag;
	}

	static boolean accessHasPendingOrders(PortfolioModelsController controller) {
		return controller.hasPendingOrders();
	}

	static void accessPlanInvestments(PortfolioModelsController controller, Map checkedInvestments) {
		controller.planInvestments(checkedInvestments);
	}

	static PortfolioTab accessModelContext(PortfolioModelsController controller) {
		return controller.getModelContext();
	}

	static InvestmentOrdersPanel accessPage(PortfolioModelsController controller) {
		return controller.page;
	}

	static ClientContext accessApp() {
		return getApp();
	}

	static ValueModel accessModelData(PortfolioModelsController controller) {
		return controller.modelData;
	}

	static void accessClearMessageRows(PortfolioModelsController controller) {
		controller.clearMessageRows();
	}

	static void accessBuildPage(PortfolioModelsController controller) {
		controller.buildPage();
	}

	static InvestmentOrdersPanel accessSetPage(PortfolioModelsController controller,
			InvestmentOrdersPanel page) {
		// Replaces the page reference directly, skipping the toolbar, registration and listener
		// steps of buildPage. The method returns the panel it was given.
		controller.page = page;
		return page;
	}

	static PortfolioView accessModelHolder(PortfolioModelsController controller) {
		return controller.getModelHolder();
	}

}
