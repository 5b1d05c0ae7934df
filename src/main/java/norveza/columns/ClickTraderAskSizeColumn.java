package norveza.columns;

import norveza.ClickTraderConfig;
import norveza.ClickTraderOrder;
import norveza.ClickTraderView;
import norveza.columns.renders.LadderColumnType;

import lannovio.DepthLevel;

import ji18n.Language;

import pelbetec.HotkeyMouseEvent;

/**
 * The ladder's ask sizes: the size offered at each level (or, in the cumulative size mode, offered at
 * it and below). A click on a level sells at its price; a right click cancels the working sell orders
 * there.
 */
public class ClickTraderAskSizeColumn extends ClickTraderBookColumn {
	/**
	 * Until setSizeMode is called, the column shows the size at each level.
	 */
	private int sizeMode = ClickTraderConfig.SIZE_AT_LEVEL;

	public ClickTraderAskSizeColumn() {
		// 29 is this column's type and so its id; the bid size column uses 28.
		super(29, Language.get("Ask_Size"));
	}

	public void setSizeMode(int sizeMode) {
		this.sizeMode = sizeMode;
	}

	@Override
	public String getHeaderText() {
		return Language.get(sizeMode == ClickTraderConfig.SIZE_CUMULATIVE ? "Cumulative_Ask_Size" : "Ask_Size");
	}

	@Override
	protected Object levelValue(Object previous, DepthLevel level, int running) {
		// At-level mode adds the sizes of book levels that round to the same ladder level, e.g. 5
		// then 3 give 8; cumulative mode takes the running total instead.
		return sizeMode == ClickTraderConfig.SIZE_CUMULATIVE ? running : (previous == null ? 0 : (Integer) previous) + level.getSize();
	}

	@Override
	public LadderColumnType getColumnType() {
		return LadderColumnType.ASK;
	}

	@Override
	protected boolean handleClick(ClickTraderView view, ClickTraderOrder order, HotkeyMouseEvent evt, int dispRow) {
		return view.trade(this, order, evt);
	}
}
