package trader.order.fx;

/**
 * Told when an FX order's conversion has completed.
 */
public interface CompletionListener {
	void onComplete();
}
