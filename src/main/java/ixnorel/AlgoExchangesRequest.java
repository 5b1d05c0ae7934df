/*
 * Both the text form and the binary stream fill the same contract and conid, so validate and
 * process behave the same whichever form arrived. A positive conid skips the field check and is
 * fetched from the session's contract lookup, while anything else is resolved at the server.
 * Either way AlgoExchanges is asked for the instrument's exchanges, and the answer goes back under
 * the request's message type.
 */
package ixnorel;

import java.util.StringTokenizer;
import java.util.Vector;

import jclient.ClientContext;
import jclient.Instrument2;

import norrivio.algo.AlgoExchanges;

import trader.common.data.ContractCallback;

/**
 * Asks which exchanges an algorithm may route a contract's orders to: version, id, contract id,
 * symbol, type, exchange, currency, local symbol. A contract id is looked up directly, otherwise the
 * fields are resolved at the server.
 */
class AlgoExchangesRequest extends ContractRequest
{
	/**
	 * Zero or negative means the contract is named by its fields, not its id.
	 */
	private int conid;

	AlgoExchangesRequest(ApiContext context)
	{
		super(context);
	}

	@Override
	protected void parseFields(int requestId, String fields, String second, String third) throws Exception
	{
		setMessageType(requestId);
		// Here the request id becomes the message type, which every reply is later sent under.
		parseFields(new StringTokenizer(StringUtil.decode(fields), "_"), second);
	}

	@Override
	protected void readFields(InputReader reader) throws Exception
	{
		setVersion(readInt(reader));
		setMessageType(readInt(reader));
		conid = readInt(reader);
		contract.setConId(conid);
		contract.setSymbol(readString(reader));
		contract.setSecType(jfix.Contract2.parse(readString(reader)));
		contract.setExchange(readString(reader));
		contract.setCurrency(readString(reader));
		contract.setLocalSymbol(readString(reader));
	}

	@Override
	protected Vector buildParams()
	{
		Vector params = new Vector();
		params.add(Integer.toString(getVersion()));
		params.add(Integer.toString(conid));
		params.add(contract.getSymbol());
		params.add(contract.getSecType());
		params.add(contract.getExchange());
		params.add(contract.getCurrency());
		return params;
	}

	@Override
	protected void validate() throws ValidationException
	{
		// For example, conid 0 requires symbol, type and the rest to name a security; conid 8314
		// needs nothing more.
		if (conid <= 0)
		{
			validateSecurity();
		}
	}

	@Override
	protected void process() throws RequestException
	{
		if (conid > 0)
		{
			// Any security type is accepted for the id; when the lookup fails the client gets
			// error 200.
			ClientContext.getInstance().contractLookup().requestContract(conid, jfix.Contract2.ANY, new ContractCallback()
			{
				public void onContract(Instrument2 instrument)
				{
					AlgoExchanges.request(instrument, new AlgoExchangesRequestCallback(AlgoExchangesRequest.this, instrument));
				}

				public void onError(String errorMsg)
				{
					sendTo(ApiErrors.ERROR_200);
				}
			});
			// Without this return the same request would also be resolved at the server.
			return;
		}
		// Each definition the server finds reaches AlgoContractProcessor.onSecDef, which asks for
		// its exchanges.
		ClientContext.getInstance().resolveContract(contract, new AlgoContractProcessor(connection, contract, this));
		logLine("Requested algo exchanges.", 4);
	}

	/** sends the client the contract's exchanges under the request's id */
	static void onAlgoExchanges(AlgoExchangesRequest parent, Instrument2 contract, AlgoExchanges exchanges)
	{
		parent.connection.sendAlgoExchanges(parent.getMessageType(), contract, exchanges);
	}
}
