/*
 * Checks that column rules add their columns to a layout. The first test applies a ticker rule and
 * an order rule straight to a layout. After each call it waits for the event thread, so layout
 * changes queued there are done before the checks. The second test connects a manager to a table
 * page and adds a position to the portfolio from ClientContext.getInstance(). It then inserts a
 * row of that contract and polls until the rule's column shows up. The position and the manager
 * are removed again in finally.
 */
package trader.common.layoutrule;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.ClientContext;
import jclient.Contract;
import jclient.Row;
import jclient.TablePage;

import jcolumn.AskPriceColumn;
import jcolumn.BidPriceColumn;
import jcolumn.LastPriceColumn;
import jcolumn.Layout;

import jtable.basic.TableColumnList;

import portfolio.core.PortfolioPosition;
import portfolio.core.Portfolio;

import trader.common.layoutrule.IColumnRule.ColumnRuleType;

class ColumnRuleManagerTest {
	/** A ticker rule adds its columns to a ticker layout once, on the event thread; an order rule leaves the ticker columns alone. */
	@Test
	void tickerRuleAddsItsColumnsToTheLayoutOnce() throws Exception {
		Layout layout = new Layout("rules");
		// A lambda cannot assign a local variable, so a one-element array counts the layout's
		// change events; over both applications the test expects exactly one.
		int[] updates = new int[1];
		layout.addListener(e -> updates[0]++);
		TickerColumnRule rule = new TickerColumnRule(ColumnRuleType.TICKER, new Integer[] {BidPriceColumn.ID, AskPriceColumn.ID});
		OrderColumnRule orders = new OrderColumnRule(ColumnRuleType.ORDER, new Integer[] {BidPriceColumn.ID});
		// The order rule's column is enabled, yet the ticker layout must still end up with no
		// order columns.
		orders.getColumn().setEnabled(true);

		ColumnRuleManager.applyRuleListToLayout(Arrays.asList(rule, orders), layout);
		// An empty invokeAndWait returns only after the work already queued on the event thread
		// has run, so the rule's changes are in place before the next step.
		SwingUtilities.invokeAndWait(() -> { });
		// Applying the same rule a second time must add nothing: the size stays 2 and the event
		// count stays 1.
		ColumnRuleManager.applyRuleToLayout(rule, layout);
		SwingUtilities.invokeAndWait(() -> { });

		assertEquals(2, layout.getColumns().size());
		assertNotNull(layout.getColumn(BidPriceColumn.ID));
		assertNotNull(layout.getColumn(AskPriceColumn.ID));
		assertTrue(rule.isApplicable(layout));
		assertTrue(layout.getOrderColumns().isEmpty());
		assertEquals(1, updates[0]);
	}

	/** A row of a contract the session holds, put into a page with a ticker rule, adds the rule's column to the page's layout. */
	@Test
	void rowWithAPositionAddsTheRuleColumnsToItsPage() throws Exception {
		Layout layout = new Layout("positions");
		TablePage page = new TablePage(new TableColumnList());
		page.setLayout(layout);
		page.getColumnRules().add(new TickerColumnRule(ColumnRuleType.TICKER, new Integer[] {LastPriceColumn.ID}));
		ColumnRuleManager manager = ColumnRuleManager.create(page);
		Portfolio portfolio = ClientContext.getInstance().getPortfolio();
		// Position conid 917001 matches the contract of the row inserted below, which is what
		// makes the ticker rule apply to the page.
		PortfolioPosition position = new PortfolioPosition(917001, 100);
		portfolio.addPosition(position);
		try {
			int index = page.insertRow(-1, new Row(new Contract(917001, "RULEPOS", "SMART", "USD", "STK", null)));
			page.fireTableRowsInserted(index, index);
			// Polls up to 40 times, 50 ms apart (about 2 s), and flushes the event queue each
			// round until the column appears.
			for (int i = 0; i < 40 && layout.getColumn(LastPriceColumn.ID) == null; i++) {
				Thread.sleep(50);
				SwingUtilities.invokeAndWait(() -> { });
			}
			assertNotNull(layout.getColumn(LastPriceColumn.ID));
		} finally {
			// The quantity is set to zero before removal so the portfolio from
			// ClientContext.getInstance() holds no trace of this position afterwards.
			position.setPosition(0);
			portfolio.removePosition(position);
			manager.release();
		}
	}
}
