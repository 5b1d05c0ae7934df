package norveza.columns;

import norveza.ClickTraderConfig;
import norveza.ClickTraderOrder;
import norveza.ClickTraderView;
import norveza.columns.renders.LadderColumnType;

import lannovio.DepthLevel;

import ji18n.Language;

import pelbetec.HotkeyMouseEvent;

/**
 * The ladder's bid sizes: the size bid at each level (or, in the cumulative size mode, bid at it
 * and above). A click on a level buys at its price; a right click cancels the working buy orders
 * there.
 */
public class ClickTraderBidSizeColumn extends ClickTraderBookColumn {
	/**
	 * Until setSizeMode is called, the column shows the size at each level.
	 */
	private int sizeMode = ClickTraderConfig.SIZE_AT_LEVEL;

	public ClickTraderBidSizeColumn() {
		// 28 is this column's type and so its id; the ask size column uses 29.
		super(28, Language.get("Bid_Size"));
	}

	public void setSizeMode(int sizeMode) {
		this.sizeMode = sizeMode;
	}

	@Override
	public String getHeaderText() {
		return Language.get(sizeMode == ClickTraderConfig.SIZE_CUMULATIVE ? "Cumulative_Bid_Size" : "Bid_Size");
	}

	@Override
	protected Object levelValue(Object previous, DepthLevel level, int running) {
		// At-level mode adds the sizes of book levels that round to the same ladder level, e.g. 5
		// then 3 give 8; cumulative mode takes the running total instead.
		return sizeMode == ClickTraderConfig.SIZE_CUMULATIVE ? running : (previous == null ? 0 : (Integer) previous) + level.getSize();
	}

	@Override
	public LadderColumnType getColumnType() {
		return LadderColumnType.BID;
	}

	@Override
	protected boolean handleClick(ClickTraderView view, ClickTraderOrder order, HotkeyMouseEvent evt, int dispRow) {
		return view.trade(this, order, evt);
	}
}
