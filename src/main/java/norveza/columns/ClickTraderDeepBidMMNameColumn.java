package norveza.columns;

import norveza.ClickTraderOrder;
import norveza.ClickTraderView;
import norveza.columns.renders.LadderColumnType;

import lannovio.DepthLevel;

import ji18n.Language;

import pelbetec.HotkeyMouseEvent;

/**
 * The market makers of the ladder's bid side: the one bidding at each level, the first the book
 * lists there. Its header names the session the book is of.
 */
public class ClickTraderDeepBidMMNameColumn extends ClickTraderBookColumn {
	public ClickTraderDeepBidMMNameColumn() {
		// 30 is this column's type and so its id; the ask side's column uses 31.
		super(30, Language.get("MM_Name"));
	}

	@Override
	protected Object levelValue(Object previous, DepthLevel level, int running) {
		// The first market maker on a ladder level stays; later book levels on the same level do
		// not replace it.
		return previous != null ? previous : level.getMarketMaker();
	}

	@Override
	public LadderColumnType getColumnType() {
		return LadderColumnType.BID;
	}

	/** A market maker's name is only shown: a click on it is not used. */
	@Override
	protected boolean handleClick(ClickTraderView view, ClickTraderOrder order, HotkeyMouseEvent evt, int dispRow) {
		return false;
	}
}
