package trader.order.fx;

/**
 * Told when the FX rates or positions behind an FX order change.
 */
public interface FxListener {
	void onFxUpdate();
}
