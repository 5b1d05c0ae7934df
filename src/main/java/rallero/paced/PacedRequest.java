package rallero.paced;

import solleza.xml.CancelQuery;
import solleza.xml.Query;

/**
 * A request that a paced service sends to the historical data server when its turn comes: the
 * query it sends, the cancel that stops it, and a fresh copy to send again.
 */
public interface PacedRequest {
	/**
	 * PacedService also calls this to look up the request id, so it must give the same id on every
	 * call.
	 */
	Query buildQuery();

	CancelQuery buildCancelQuery();

	/** The same request under a new request id, for sending it again */
	PacedRequest copy();
}
