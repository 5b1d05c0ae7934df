package ixnorel;

import jclient.ClientContext;
import jclient.TradeComponent;

import jsecdef.SecDefListener;
import jsecdef.SecDefResponse;

/**
 * Passes each security definition response to its owning processor.
 */
class ForwardingListener implements SecDefListener {

	final SecDefProcessor owner;

	ForwardingListener(SecDefProcessor owner) {
		this.owner = owner;
	}

	public void process(SecDefResponse s, ClientContext id, TradeComponent request) {
		// Only the definitions and the requester are used; the session is ignored.
		SecDefProcessor.forwardItems(owner, s.getSecDefs(), request);
	}

}
