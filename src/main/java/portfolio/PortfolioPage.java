package portfolio;

import jclient.Cell;
import jclient.ClientContext;
import jclient.Contract;
import jclient.Instrument2;
import jclient.Row;
import jclient.TablePage;
import jclient.page.PageView;

import jalrotor.defaults.AccountSpec;

import jtable.row.RowTree;

import portfolio.core.PortfolioPosition;

import trader.order.OrderList;

/**
 * The portfolio page: its rows (accounts, models and their positions) in a row tree, the view that
 * holds its pages, and the controller of its model portfolios.
 */
public class PortfolioPage {
	/**
	 * One config is shared by every portfolio page.
	 */
	private static final PortfolioConfig CONFIG = new PortfolioConfig();

	private final PortfolioView view = new PortfolioView();
	private final PageModel pageModel = new PageModel();
	private final PagePanel pagePanel = new PagePanel();
	/**
	 * This field is declared last, so the view, model and panel are already set when the
	 * controller receives this page.
	 */
	private final PortfolioModelsController modelsController = new PortfolioModelsController(this);

	/** The rows of the page. */
	public static class PageModel {
		private final RowTree rowTree = new RowTree();

		public RowTree getRowTree() {
			return rowTree;
		}

		/** Empties the page, for its rows to be built again. */
		public void reset() {
			rowTree.clear();
		}
	}

	/** The table of the page, with the row the user selected. */
	public static class PagePanel {
		private final TreeTable treeTable = new TreeTable();

		public TreeTable getTreeTable() {
			return treeTable;
		}
	}

	/** The page's tree table: the row selected in it. */
	public static class TreeTable {
		private Row selected;

		public Row getSelectdRow() {
			return selected;
		}

		public void setSelectedRow(Row row) {
			selected = row;
		}
	}

	public static PortfolioConfig getConfig() {
		return CONFIG;
	}

	/** A position an action applies to: one still held. */
	static boolean isActionable(PortfolioPosition position) {
		// A null position, or one whose amount is below the zero limit, takes no action.
		return position != null && PortfolioPosition.isHeld(position);
	}

	/**
	 * Puts the position's contract on the view's page as a row of the account, described by the
	 * label, unless the page holds it already; notify tells the page's table at once.
	 */
	void applyAction(AccountSpec account, Instrument2 contract, String label, PageView view, boolean notify) {
		TablePage page = view.getPage();
		// No contract, or a contract the page already holds, adds nothing, so a row is never
		// doubled.
		if (contract == null || page.contains(contract)) {
			return;
		}
		// Without a full contract, one is built from the instrument's id, symbol, exchange,
		// currency and type.
		Row row = new Row(contract.getContract() != null ? contract.getContract() : new Contract(contract.getConid(),
				contract.getSymbol(), contract.getExchange(), contract.getCurrency(), contract.getSecType(), null));
		row.setAccountSpec(account);
		row.setDescription(label);
		// The index insertRow returns is the one reported to the table.
		int index = page.insertRow(-1, row);
		// Without notify, the caller must fire the insertion itself.
		if (notify) {
			page.fireTableRowsInserted(index, index);
		}
	}

	public PortfolioView getView() {
		return view;
	}

	public PageModel getPageModel() {
		return pageModel;
	}

	public PagePanel getPagePanel() {
		return pagePanel;
	}

	public Object getTableModel() {
		return pageModel.getRowTree();
	}

	public PortfolioModelsController getModelsController() {
		return modelsController;
	}

	/** Adds the session's working orders for models to the list. */
	public void collectOrders(OrderList orders) {
		for (Cell order : ClientContext.getInstance().getOrderService().all()) {
			// Only active orders placed for a model are added. The list is added to, not cleared.
			if (order.isActive() && order.hasModel()) {
				orders.add(order);
			}
		}
	}
}
