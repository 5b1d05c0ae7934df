package portfolio;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jclient.TablePage;

import trader.common.data.table.RowActionListener;
import trader.tab.Tab;

/**
 * A page of the portfolio view: the table its subclass makes, under whatever the subclass puts above it.
 */
public abstract class PortfolioPanel extends JPanel {
	private final Tab tab;
	private final OrdersTable table;

	protected PortfolioPanel(Tab tab, RowActionListener rowListener, PortfolioView view) {
		super(new BorderLayout());
		this.tab = tab;
		// createTable runs from this constructor before the subclass's own fields are set, so it
		// must not use them. The source is always null here.
		this.table = createTable(null, rowListener);
		// Only the table goes in the centre, which leaves the other border places to subclasses.
		add(new JScrollPane(table.getTable()), BorderLayout.CENTER);
	}

	/** the table of the page; source is the page whose orders it lists, null for the session's */
	protected abstract OrdersTable createTable(TablePage source, RowActionListener rowListener);

	public OrdersTable getTable() {
		return table;
	}

	public Tab getTab() {
		return tab;
	}

	/** Brings the page up to date. */
	public abstract void refreshPage();
}
