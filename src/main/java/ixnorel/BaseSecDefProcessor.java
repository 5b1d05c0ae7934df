package ixnorel;

import jclient.ClientContext;

/**
 * Turns an API client's contract request into what it asks for once the server has defined the
 * contract; a failure goes to the request.
 */
public abstract class BaseSecDefProcessor {
	protected final ApiContext context;
	protected final ContractRequest request;

	protected BaseSecDefProcessor( ApiContext context, ContractRequest request) {
		this.context = context;
		this.request = request;
	}

	/** the session the request runs in */
	protected ClientContext client() {
		// Unlike BaseHandler, the session comes from the client's context, not from the
		// process-wide instance.
		return context.getSession();
	}

	/** fails the request: the contract of the id has no definition */
	protected void reportError( CodeMsgPair error, String instrumentId) {
		// A null error becomes error 200 naming the id; a given error goes out unchanged.
		CodeMsgPair reported = error != null ? error : ApiErrors.ERROR_200.withText( "No security definition for " + instrumentId);
		// This is logged at level 2, so the client's log settings decide whether it shows, before
		// the request fails.
		context.log( reported.getDisplayMsg(), 2);
		request.fail( reported);
	}

	/** asks the server for the contract's definition; the answer goes on to resolveLegs */
	public abstract void requestContract();

	/** turns the defined contract into what the request asks for */
	public abstract void resolveLegs();

	/** the legs are built: the combo's own definition is asked for */
	public void submit() {
		requestContract();
	}

	/** every definition is known: the request runs */
	public void complete() {
		resolveLegs();
	}
}
