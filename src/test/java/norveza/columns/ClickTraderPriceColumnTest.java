package norveza.columns;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

import jcolumn.Layout;

import jtable.basic.TableColumnList;

import norveza.ClickTraderConfig;
import norveza.ClickTraderOrder;
import norveza.ClickTraderTable;
import norveza.ClickTraderView;

/** The ladder's price column: colours from the layout or the ladder's defaults, and which mark wins. */
class ClickTraderPriceColumnTest {

	@Test
	void priceCellsShowTheirLevelInItsColours() {
		// The bid colour is set before initColumn so the test can check that initColumn keeps a
		// colour already given.
		ClickTraderPriceColumn column = new ClickTraderPriceColumn();
		column.setBidColorBg(Color.CYAN);
		column.initColumn(null, new Layout(), 0);
		// The layout's bid colour stays; every colour it left unset gets the ladder's default.
		assertSame(Color.CYAN, column.getBidColorBg());
		assertEquals(ClickTraderTable.PRICE_BG, column.getBackgroundColor());
		assertEquals(ClickTraderTable.LAST_BG, column.getLastColorBg());

		ClickTraderConfig config = new ClickTraderConfig();
		// The price zone is shown so that row 0 can take the zone's bold mark checked at the end.
		config.setPriceZoneShown(true);
		ClickTraderView view = new ClickTraderView(config, new TableColumnList());
		ClickTraderOrder level = new ClickTraderOrder(101.25, "101.25");
		// This is the view's only row, so the level sits at row 0.
		view.getRows().addIndexed(level);
		JLabel label = new JLabel();
		// The font starts plain, so any bold style seen later comes from renderCell.
		label.setFont(new Font("Dialog", Font.PLAIN, 12));

		// The last trade outranks the bid at the same level.
		level.setBid(true);
		level.setLast(true);
		column.renderCell(view, level, label, false, false);
		assertEquals("101.25", label.getText());
		assertEquals(ClickTraderTable.LAST_BG, label.getBackground());
		// With the last mark cleared, the bid colour set before initColumn shows through.
		level.setLast(false);
		column.renderCell(view, level, label, false, false);
		assertSame(Color.CYAN, label.getBackground());
		// A highlighted level is tinted; row 0 falls on the price zone's first mark and is bold.
		level.setHighlighted(true);
		column.renderCell(view, level, label, false, false);
		// The test checks only that the tint differs from the bid colour; it does not pin down the
		// exact colour.
		assertNotEquals(Color.CYAN, label.getBackground());
		assertEquals(Font.BOLD, label.getFont().getStyle());
	}
}
