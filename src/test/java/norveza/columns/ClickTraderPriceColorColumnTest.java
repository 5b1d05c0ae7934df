package norveza.columns;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Color;

import org.junit.jupiter.api.Test;

import jcolumn.Layout;

import norveza.ClickTraderTable;

/** The ladder's price colours: the layout's own colours stay, the ladder's defaults fill the rest. */
class ClickTraderPriceColorColumnTest {

	@Test
	void defaultsFillOnlyTheColoursTheLayoutLeftUnset() {
		ClickTraderPriceColorColumn column = new ClickTraderPriceColorColumn(23) {
		};
		column.setBidColorBg(Color.CYAN);
		column.setForegroundColor(Color.RED);

		column.initColumn(null, new Layout(), 0);

		assertSame(Color.CYAN, column.getBidColorBg());
		assertSame(Color.RED, column.getForegroundColor());
		assertEquals(ClickTraderTable.PRICE_BG, column.getBackgroundColor());
		assertEquals(ClickTraderTable.ASK_BG, column.getAskColorBg());
		assertEquals(ClickTraderTable.LAST_FG, column.getLastColorFg());
		assertEquals(ClickTraderTable.HIGH_FG, column.getHighColorFg());
		assertEquals(23, column.getColumnId());
	}
}
