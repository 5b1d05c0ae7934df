/*
 * Keeps a background and a foreground color for each of five price-row kinds (bid, ask, last, low
 * and high) on top of the base column colors, for subclasses such as ClickTraderPriceColumn to
 * read when painting. The getters and setters only return and store fields, so a getter returns
 * null until a value is set or initColumn supplies one. initColumn first lets the base column
 * initialize, then, when FLOW_MODE is 0, replaces only the colors still null with the matching
 * ClickTraderTable constants and keeps any value already present.
 */
package norveza.columns;

import java.awt.Color;

import norveza.ClickTraderTable;

import jclient.ClientContext;

import jcolumn.Layout;

public abstract class ClickTraderPriceColorColumn extends ClickTraderBaseColumn {
	public Color getBidColorBg() {
		return m_bidColorBg;
	}

	public Color getAskColorBg() {
		return m_askColorBg;
	}

	public Color getLastColorBg() {
		return m_lastColorBg;
	}

	public Color getLowColorBg() {
		return m_lowColorBg;
	}

	public Color getHighColorBg() {
		return m_highColorBg;
	}

	public Color getBidColorFg() {
		return m_bidColorFg;
	}

	public Color getAskColorFg() {
		return m_askColorFg;
	}

	public Color getLastColorFg() {
		return m_lastColorFg;
	}

	public Color getLowColorFg() {
		return m_lowColorFg;
	}

	public Color getHighColorFg() {
		return m_highColorFg;
	}

	public void setBidColorBg(Color bidColorBg) {
		m_bidColorBg = bidColorBg;
	}

	public void setAskColorBg(Color askColorBg) {
		m_askColorBg = askColorBg;
	}

	public void setLastColorBg(Color lastColorBg) {
		m_lastColorBg = lastColorBg;
	}

	public void setLowColorBg(Color lowColorBg) {
		m_lowColorBg = lowColorBg;
	}

	public void setHighColorBg(Color highColorBg) {
		m_highColorBg = highColorBg;
	}

	public void setBidColorFg(Color bidColorFg) {
		m_bidColorFg = bidColorFg;
	}

	public void setAskColorFg(Color askColorFg) {
		m_askColorFg = askColorFg;
	}

	public void setLastColorFg(Color lastColorFg) {
		m_lastColorFg = lastColorFg;
	}

	public void setLowColorFg(Color lowColorFg) {
		m_lowColorFg = lowColorFg;
	}

	public void setHighColorFg(Color highColorFg) {
		m_highColorFg = highColorFg;
	}

	/**
	 * The type code goes straight to ClickTraderBaseColumn; ClickTraderPriceColumn passes 27.
	 */
	public ClickTraderPriceColorColumn(int type) {
		super(type);
	}

	@Override
	public void initColumn(final ClientContext ctx, Layout layout, int prefix) {
		super.initColumn(ctx, layout, getColumnId());

		// fill in default colors for everything the layout did not set
		Color bg = getBackgroundColor();
		// bg is a scratch holder: each step loads one color and tests it for null, so a color
		// already set is left alone; for example, a bid background set before this call survives
		// while a null ask background becomes ASK_BG.
		if (ClickTraderBaseColumn.FLOW_MODE == 0) {
			if (bg == null) {
				setBackgroundColor(ClickTraderTable.PRICE_BG);
			}
			bg = getForegroundColor();
			if (bg == null) {
				setForegroundColor(Color.BLACK);
			}
			bg = m_bidColorBg;
			if (bg == null) {
				m_bidColorBg = ClickTraderTable.BID_BG;
			}
			bg = m_askColorBg;
			if (bg == null) {
				m_askColorBg = ClickTraderTable.ASK_BG;
			}
			bg = m_lastColorBg;
			if (bg == null) {
				m_lastColorBg = ClickTraderTable.LAST_BG;
			}
			bg = m_lowColorBg;
			if (bg == null) {
				m_lowColorBg = ClickTraderTable.LOW_BG;
			}
			bg = m_highColorBg;
			if (bg == null) {
				m_highColorBg = ClickTraderTable.HIGH_BG;
			}
			bg = m_bidColorFg;
			if (bg == null) {
				m_bidColorFg = ClickTraderTable.BID_FG;
			}
			bg = m_askColorFg;
			if (bg == null) {
				m_askColorFg = ClickTraderTable.ASK_FG;
			}
			bg = m_lastColorFg;
			if (bg == null) {
				m_lastColorFg = ClickTraderTable.LAST_FG;
			}
			bg = m_lowColorFg;
			if (bg == null) {
				m_lowColorFg = ClickTraderTable.LOW_FG;
			}
			bg = m_highColorFg;
		}
		// With FLOW_MODE 0, bg holds m_highColorFg at this point, so this check supplies the last
		// default, HIGH_FG.
		if (bg == null) {
			m_highColorFg = ClickTraderTable.HIGH_FG;
		}
	}

	/**
	 * All ten start null, and initColumn relies on null to tell an unset color from one already
	 * chosen.
	 */
	private Color m_bidColorBg;
	private Color m_askColorBg;
	private Color m_lastColorBg;
	private Color m_lowColorBg;
	private Color m_highColorBg;
	private Color m_bidColorFg;
	private Color m_askColorFg;
	private Color m_lastColorFg;
	private Color m_lowColorFg;
	private Color m_highColorFg;
}
