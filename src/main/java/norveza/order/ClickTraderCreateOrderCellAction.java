package norveza.order;

import java.awt.Cursor;

import norveza.ClickTraderGlobals;
import norveza.columns.renders.ClickTraderCursors;
import norveza.columns.renders.LadderColumnType;

/**
 * A cell action of the ladder: a click on a size places a limit order of the column's side at the
 * level's price.
 */
public class ClickTraderCreateOrderCellAction {

	/** the cursor over a size of the column: buy on the bids, sell on the asks */
	public Cursor getCursor(LadderColumnType type, Object target) {
		// Every column type other than ASK gets the buy cursor.
		return type == LadderColumnType.ASK ? ClickTraderCursors.SELL_CURSOR : ClickTraderCursors.BUY_CURSOR;
	}

	/** Places the order of the side ('1' buy, '2' sell) at the price on the ladder's contract. */
	public boolean execute(ClickTraderGlobals model, char side, double price) {
		// The result is placeOrder's, unchanged. The registry shares one instance, and it holds no
		// state.
		return model.placeOrder(side, price);
	}
}
