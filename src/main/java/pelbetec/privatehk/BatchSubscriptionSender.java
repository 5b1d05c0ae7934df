/*
 * Builds a top-of-book quote for one instrument, sets fixed bid, ask, last and size amounts on it,
 * and sends it through the client that NoDataToRegularAction's static accessor returns.
 */
package pelbetec.privatehk;

import jccp.Amount;
import jccp.CcpQuote;
import jclient.Instrument2;

class BatchSubscriptionSender implements Runnable {
	private final Instrument2 client;
	BatchSubscriptionSender(NoDataToRegularAction t, Instrument2 c) {
		client = c;
	}
	@Override
	public void run() {
		CcpQuote req = SimulationMgr.createTopQuote(client);
		req.setBid( new Amount( 1, 153));
		req.setAsk( new Amount( 1, 155));
		req.setLast( new Amount( 1, 150));
		req.setBidSize( new Amount( 1, 100));
		req.setAskSize( new Amount( 1, 500));
		req.setLastSize( new Amount( 1, 300));
		NoDataToRegularAction.getClient().send( req);
	}

}
