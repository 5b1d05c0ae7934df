package trader.common;

import jclient.Instrument2;

/**
 * What a ticket's panels share: the instrument the ticket trades.
 */
public interface TicketContext {
	/**
	 * The one instrument every panel of the ticket reads.
	 */
	Instrument2 getInstrument();
}
