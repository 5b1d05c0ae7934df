package norveza;

import jclient.ClientContext;

/**
 * Whether a click on the ladder may trade: the ladder shows a contract, the session is connected, the
 * level has a valid price, and a modify finds the user's order at the level.
 */
public final class TradeChecker {
	private TradeChecker() {
	}

	/**
	 * The null test on model comes first, so getInstrument is never called on a null model; order
	 * must not be null.
	 */
	public static boolean check(ClickTraderGlobals model, ClickTraderOrder order, boolean modify) {
		return model != null && model.getInstrument().isValid() && ClientContext.getInstance().isConnected() && order.isActive()
				&& (!modify || order.hasOrder());
	}
}
