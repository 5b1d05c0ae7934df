package ixnorel;

/**
 * A market data request for a combo's own ticker: once the combo is resolved its data runs under
 * the request's ticker id, as any contract's.
 */
public class ComboTickerRequest extends RealTimeBarsRequest {
	ComboTickerRequest( ApiContext connection) {
		super( connection);
	}
}
