/*
 * Shows each ladder row's display price and colors the cell by the kind of price the row holds.
 * getValue reads the price from the row as a ClickTraderOrder, handleClick never takes a click,
 * and customizeRenderer picks colors from the getters inherited from ClickTraderPriceColorColumn,
 * so those colors must be set or defaulted by initColumn before painting. Bold text for zone rows
 * comes from deriveBoldFont, which keeps one cached bold font per column.
 */
package norveza.columns;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;

import norveza.ClickTraderOrder;
import norveza.ClickTraderRowList;
import norveza.ClickTraderView;
import norveza.columns.renders.CellFocusDecorator;
import norveza.columns.renders.LadderColumnType;

import jclient.ClientContext;
import jclient.Row;

import pelbetec.HotkeyMouseEvent;

import ji18n.Language;

import belvalio.UISettings;

import jtable.basic.TableView;

import obtator.jutils.ColorUtils;

/**
 * The price column class
 */
public class ClickTraderPriceColumn extends ClickTraderPriceColorColumn {
	public ClickTraderPriceColumn() {
		super(27);
		m_name = Language.get("Price");
	}

	@Override
	public Object getValue(final Row row) {
		// With FLOW_MODE 0 a null row gives null instead of a cast; any other row must be a
		// ClickTraderOrder.
		if (ClickTraderBaseColumn.FLOW_MODE != 0 || row != null) {
			return ((ClickTraderOrder) row).getDisplayPrice();
		}

		return null;
	}

	@Override
	protected boolean handleClick(final ClickTraderView treeTable, final ClickTraderOrder order, final HotkeyMouseEvent evt, final int dispRow) {
		// Returning false leaves every click on this column unhandled here.
		return false;
	}

	@Override
	public void customizeRenderer(final TableView table, final Object rowObject, Component c, final boolean isSelected, final boolean inFocus) {
		super.customizeRenderer(table, rowObject, c, isSelected, inFocus);
		final ClickTraderOrder order = (ClickTraderOrder) rowObject;
		final JLabel label = (JLabel) c;
		final ClickTraderView treeTable = (ClickTraderView) table;
		final int dispRow = treeTable.getRows().indexOf(order);
		// The first matching branch wins, so a row that is both last and bid gets the last colors;
		// high and low colors apply only while the view shows high/low.
		if (ClickTraderBaseColumn.FLOW_MODE == 0 && order.isLast()) {
			c.setBackground(getLastColorBg());
			c.setForeground(getLastColorFg());
		} else if (ClickTraderBaseColumn.FLOW_MODE == 0 && order.isBid()) {
			c.setBackground(getBidColorBg());
			c.setForeground(getBidColorFg());
		} else if (ClickTraderBaseColumn.FLOW_MODE == 0 && order.isAsk()) {
			c.setBackground(getAskColorBg());
			c.setForeground(getAskColorFg());
		} else if (ClickTraderBaseColumn.FLOW_MODE == 0 && order.isHigh() && treeTable.isHighLowShown()) {
			c.setBackground(getHighColorBg());
			c.setForeground(getHighColorFg());
		} else if (ClickTraderBaseColumn.FLOW_MODE == 0 && order.isLow() && treeTable.isHighLowShown()) {
			c.setBackground(getLowColorBg());
			c.setForeground(getLowColorFg());
		} else if (ClickTraderBaseColumn.FLOW_MODE == 0 && dispRow % 2 == 0) {
			c.setBackground(getBackgroundColor());
			c.setForeground(getForegroundColor());
		} else {
			if (ClickTraderBaseColumn.FLOW_MODE != 0 && !order.isLast()) {
				c.setBackground(getBackgroundColor());
				c.setForeground(getForegroundColor());
			}
			// Odd displayed rows end up here; the base background goes to the UI settings'
			// alternation color, and the second argument is true when table grid lines are off,
			// since ^ true negates the flag.
			final UISettings settings = ClientContext.instance().getSettings().getUISettings();
			c.setBackground(settings.getAlternationColor(getBackgroundColor(),
					ClientContext.instance().getSettings().getUISettings().getDisplayTableGridLines() ^ true));
			c.setForeground(getForegroundColor());
		}
		// Applied after the choice above, so highlighting brightens whichever background was
		// picked.
		if (ClickTraderBaseColumn.FLOW_MODE == 0 && order.isHighlighted()) {
			c.setBackground(ColorUtils.highlight(c.getBackground()));
		}

		// bold every fifth row, counted from the price zone rather than the first row
		if (ClickTraderBaseColumn.FLOW_MODE == 0 && !treeTable.getConfig().isPriceZoneShown()) {
			label.setHorizontalAlignment(JLabel.RIGHT);
			CellFocusDecorator.decorateLabel(label, inFocus, order.isLast());
		} else {
			// With FLOW_MODE 0 the row's place in a group of five is compared with the row list's
			// zone offset; for example, dispRow 12 gives 2, so with offset 2 the rows 2, 7, 12 and
			// so on turn bold.
			final int zoneRow = ClickTraderBaseColumn.FLOW_MODE == 0 ? dispRow % 5 : (order.isHighlighted() ? 1 : 0);
			if (zoneRow == ((ClickTraderRowList) treeTable.getRows()).getZoneOffset()) {
				label.setFont(deriveBoldFont(label.getFont()));
			}
			label.setHorizontalAlignment(JLabel.RIGHT);
			CellFocusDecorator.decorateLabel(label, inFocus, order.isLast());
		}
	}

	/**
	 * Return a bold font that has the same name and size
	 * as the input font.
	 * Uses a cached derived font, if possible.
	 *
	 * @param font the font
	 */
	private Font deriveBoldFont(final Font font) {
		// The cache is rebuilt whenever the label font's name or size differs from the cached one;
		// style 1 is Font.BOLD.
		if (ClickTraderBaseColumn.FLOW_MODE != 0 || boldFont == null || !boldFont.getName().equals(font.getName()) || boldFont.getSize() != font.getSize()) {
			boldFont = new Font(font.getName(), 1, font.getSize());
		}
		return boldFont;
	}

	@Override
	public LadderColumnType getColumnType() {
		return LadderColumnType.PRICE;
	}

	/**
	 * Transient, so it is left out of serialization and rebuilt on first use.
	 */
	private transient Font boldFont;
}
