package ixnorel;

import norrivio.algo.AlgoExchanges;

import jclient.AlgoExchangesListener;
import jclient.Instrument2;

/**
 * Fired when the algo exchanges for an API request are received.
 */
class AlgoExchangesRequestCallback implements AlgoExchangesListener
{
	/** the caller */
	final AlgoExchangesRequest parent;
	
	/** the instrument request */
	final Instrument2 request;
	
	/**
	 * Constructor
	 * @param parent
	 * @param request
	 */
	AlgoExchangesRequestCallback(AlgoExchangesRequest parent, Instrument2 request)
	{
		// Both are kept so that onExchanges can pass them on when the exchanges arrive.
		this.parent = parent;
		// On the contract-id path this is the instrument the lookup found, so the reply names it
		// rather than the fields the client sent.
		this.request = request;
	}
	
	/**
	 * Fired when the exchanges arrive.
	 */
	public void onExchanges(AlgoExchanges exchanges)
	{
		// handle these exchanges
		AlgoExchangesRequest.onAlgoExchanges(parent, request, exchanges);
	}
}
