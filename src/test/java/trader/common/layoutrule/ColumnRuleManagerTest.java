package trader.common.layoutrule;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jcolumn.AskPriceColumn;
import jcolumn.BidPriceColumn;
import jcolumn.Layout;

import trader.common.layoutrule.IColumnRule.ColumnRuleType;

class ColumnRuleManagerTest {
	/** A ticker rule adds its columns to a ticker layout once, on the event thread; an order rule leaves the ticker columns alone. */
	@Test
	void tickerRuleAddsItsColumnsToTheLayoutOnce() throws Exception {
		Layout layout = new Layout("rules");
		int[] updates = new int[1];
		layout.addListener(e -> updates[0]++);
		TickerColumnRule rule = new TickerColumnRule(ColumnRuleType.TICKER, new Integer[] {BidPriceColumn.ID, AskPriceColumn.ID});
		OrderColumnRule orders = new OrderColumnRule(ColumnRuleType.ORDER, new Integer[] {BidPriceColumn.ID});
		orders.getColumn().setEnabled(true);

		ColumnRuleManager.applyRuleListToLayout(Arrays.asList(rule, orders), layout);
		SwingUtilities.invokeAndWait(() -> { });
		ColumnRuleManager.applyRuleToLayout(rule, layout);
		SwingUtilities.invokeAndWait(() -> { });

		assertEquals(2, layout.getColumns().size());
		assertNotNull(layout.getColumn(BidPriceColumn.ID));
		assertNotNull(layout.getColumn(AskPriceColumn.ID));
		assertTrue(rule.isApplicable(layout));
		assertTrue(layout.getOrderColumns().isEmpty());
		assertEquals(1, updates[0]);
	}
}
