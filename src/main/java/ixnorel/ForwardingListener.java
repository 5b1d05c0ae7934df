package ixnorel;

import jclient.PendingRequest;
import jclient.SecDefHandler;
import jclient.Session;

import jsecdef.SecDefResponse;

/**
 * Passes each security definition response to its owning processor.
 */
class ForwardingListener implements SecDefHandler {

	final SecDefProcessor owner;

	ForwardingListener(SecDefProcessor owner) {
		this.owner = owner;
	}

	public void process(SecDefResponse s, Session id, PendingRequest request) {
		// Only the SecDef and pending request are used; the session is ignored.
		SecDefProcessor.dispatch(owner, s.getSecDef(), request);
	}

}
