package ixnorel;

import jclient.ContractSpec;
import jclient.Instrument2;
import jsecdef.SecDef;

import norrivio.algo.AlgoExchanges;

/**
 * Resolves the contract of an algo exchanges request: each definition the server finds is answered
 * with the exchanges an algorithm may route its orders to.
 */
class AlgoContractProcessor extends ContractProcessor
{
	AlgoContractProcessor(ApiContext context, ContractSpec spec, AlgoExchangesRequest request)
	{
		super(context, spec, request);
	}

	@Override
	void onSecDef(SecDef secDef)
	{
		// Each definition found gets its own instrument and callback. A spec matching several
		// contracts is therefore answered several times under the same request id.
		Instrument2 contract = getContext().getInstrumentFactory().create(secDef);
		AlgoExchanges.request(contract, new ExchangesCallback(this, contract));
	}

	/** sends the client the contract's exchanges under its request's id */
	static void handleExchanges(AlgoContractProcessor owner, Instrument2 contract, AlgoExchanges exchanges)
	{
		// Sent under the request's message type, which holds the id the client gave.
		owner.apiContext.sendAlgoExchanges(owner.request.getMessageType(), contract, exchanges);
	}
}
