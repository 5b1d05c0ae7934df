package ixnorel;

import java.util.StringTokenizer;
import java.util.Vector;

import jclient.Instrument2;

import jfix.ConidExchangePair;

/**
 * An option model value request: version, id, contract id, symbol, type, expiry, strike, right,
 * multiplier, exchange, currency, local symbol, the model (0 implied volatility, 1 delta, 2 gamma,
 * 3 vega) and the tick type of the option's price it is worked out at (1 bid, 2 ask, 4 last). Once
 * the option's market data is permitted, the first value its quotes give goes back to the client.
 */
class OptionModelValueRequest extends ContractRequest
{
	/** the client the value and errors go to */
	final ApiContext handler;
	private int model;
	private int tickType;

	OptionModelValueRequest(ApiContext context)
	{
		super(context);
		handler = context;
	}

	@Override
	protected void parseFields(int requestId, String fields, String second, String third) throws Exception
	{
		setMessageType(requestId);
		// Model and tick type are set only by readFields, so on this path they stay 0.
		parseFields(new StringTokenizer(StringUtil.decode(fields), "_"), second);
	}

	@Override
	protected void readFields(InputReader reader) throws Exception
	{
		// The order must match the sender's; one field out of place shifts every field after it.
		setVersion(readInt(reader));
		setMessageType(readInt(reader));
		contract.setConId(readInt(reader));
		contract.setSymbol(readString(reader));
		contract.setSecType(jfix.Contract2.parse(readString(reader)));
		contract.setExpiry(readString(reader));
		contract.setStrike(readDouble(reader));
		contract.setRight(jfix.OptionRight.parse(readString(reader)));
		contract.setMultiplier(readString(reader));
		contract.setExchange(readString(reader));
		contract.setCurrency(readString(reader));
		contract.setLocalSymbol(readString(reader));
		model = readInt(reader);
		tickType = readInt(reader);
	}

	@Override
	protected Vector buildParams()
	{
		// Unlike readFields, the row holds neither the id, conid, right, multiplier, currency nor
		// local symbol.
		Vector params = new Vector();
		params.add(Integer.toString(getVersion()));
		params.add(contract.getSymbol());
		params.add(contract.getSecType());
		params.add(contract.getExpiry());
		params.add(Double.toString(contract.getStrike()));
		params.add(contract.getExchange());
		params.add(Integer.toString(model));
		params.add(Integer.toString(tickType));
		return params;
	}

	@Override
	protected void validate() throws ValidationException
	{
		validateSecurity();
	}

	@Override
	protected void process() throws RequestException
	{
		jclient.ClientContext client = connection.getSession();
		// Conid plus exchange is tried first; no conid or a cache miss falls back to the full
		// contract description.
		Instrument2 instrument = contract.hasConId()
			? client.getContractCache().findByConid(new ConidExchangePair(contract.getConId(), contract.getExchange()))
			: null;
		if (instrument == null)
		{
			instrument = client.getContractCache().findByContract(contract);
		}
		if (instrument != null)
		{
			process(instrument);
		}
		else
		{
			// Neither lookup found it, so the definition is asked for and SingleSecDefProcessor
			// carries the request on.
			client.resolveContract(contract, new SingleSecDefProcessor(connection, contract, this));
		}
		// Logged on both paths, whether the instrument was found or is still being resolved.
		logLine("Requested option model value.", 4);
	}

	/** the option is found: its market data permission is asked, then its model session */
	@Override
	public void process(Instrument2 instrument)
	{
		// Only types that support greeks go on; any other gets the warning under the request id
		// and nothing more.
		if (!jfix.Contract2.fromString(instrument.getSecType()).supportsGreeks())
		{
			connection.sendError(getMessageType(), WarningCodes.optionPriceSecTypeWarning);
			return;
		}
		// PermissionListener continues the request once the market data permission is known.
		connection.getSession().getPermissions().request(instrument, null, new PermissionListener(this, instrument));
	}

	int getRequestId()
	{
		// The message type field holds the request id; parseFields stores the id there.
		return getMessageType();
	}

	static int getModel(OptionModelValueRequest request)
	{
		return request.model;
	}

	static int getTickType(OptionModelValueRequest request)
	{
		return request.tickType;
	}
}
