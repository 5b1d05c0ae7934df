package feature.spread;

import jclient.Instrument2;
import jclient.OrderCreator;
import trader.common.data.DataListener;

/**
 * Submits a limit order for a spread: the order takes the spread's limit price as its price, then
 * the listener places it on the spread.
 */
public class SpreadOrderSubmitter {
	private final OrderCreator creator;
	private final DataListener listener;

	public SpreadOrderSubmitter( OrderCreator creator, DataListener listener) {
		this.creator = creator;
		this.listener = listener;
	}

	public void submit( Instrument2 spread) {
		// The order becomes a priced order carrying the spread's limit price.
		creator.setPriceType( jclient.PriceType.PRICE);
		creator.setPrice( creator.attributes().limitPrice());
		// The listener runs last, so the order already carries its price when it is placed on the
		// spread.
		listener.onData( spread);
	}
}
