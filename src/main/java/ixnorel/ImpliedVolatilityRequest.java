/*
 * Reads an implied volatility request either from an underscore-separated text or from a field
 * reader, validates it, and asks for the computation. The contract fields land in the inherited
 * contract and the two prices in this class's fields. process first searches the session's
 * contract cache, by conid and exchange and then by contract fields, and hands a found instrument
 * to process(Instrument2). Otherwise it passes the contract to the session's resolveContract with
 * a SingleSecDefProcessor built around this request. process(Instrument2) checks the instrument's
 * security type and runs an ImpliedVolCallback given this request and the instrument.
 */
package ixnorel;

import java.util.StringTokenizer;
import java.util.Vector;

import jclient.ContractSpec;
import jclient.Instrument2;

import jfix.ConidExchangePair;
import jfix.Contract2;

import jutils.Log;

/**
 * Implied volatility request: an option's contract fields, then the two values the volatility is
 * worked out from (the option's price, then the underlying's).
 */
public class ImpliedVolatilityRequest extends ContractRequest {

	private static final int TIMEOUT = 5000;
	private double optionPrice;
	private double underlyingPrice;

	ImpliedVolatilityRequest(ApiContext c) {
		super(c);
	}

	@Override
	protected void parseFields(int version, String tickerIdRaw, String exchangeRaw, String comboLegs2Raw)
		throws Exception {
		setMessageType(version);

		String temp = StringUtil.decode(tickerIdRaw);
		// The text form is underscore separated: optionPrice, underlyingPrice, the contract fields, then an
		// optional currency, e.g. "0.1_0.9_..." gives optionPrice 0.1 and underlyingPrice 0.9.
		StringTokenizer tok = new StringTokenizer(temp, "_");

		// The two prices must come first; fewer than two tokens throws NoSuchElementException and
		// a non-numeric token NumberFormatException, both passed out of parseFields.
		optionPrice = Double.parseDouble(tok.nextToken());
		underlyingPrice = Double.parseDouble(tok.nextToken());

		parseFields(tok, exchangeRaw);

		// A token left after the contract fields becomes the currency only if jccp.Decoder accepts
		// it; otherwise it is ignored.
		if (tok.hasMoreElements()) {
			String s = tok.nextToken();
			if (jccp.Decoder.isValid(s)) {
				contract.setCurrency(s);
			}
		}
	}

	@Override
	protected void readFields(InputReader r) throws Exception {
		// The read order is fixed: version, message type, the contract fields, and the two prices
		// last, so it must match the field order of the incoming data.
		setVersion(readInt(r));
		setMessageType(readInt(r));
		contract.setConId(readInt(r));
		contract.setSymbol(readUpperString(r));
		contract.setSecType(Contract2.fromString(readUpperString(r)));
		contract.setTradingClass(readString(r));
		contract.setStrike(readDouble(r));
		contract.setRight(jfix.OptionRight.fromChar(readChar(r)));
		contract.setExpiry(readString(r));
		contract.setMultiplier(readUpperString(r));
		contract.setExchange(readUpperString(r));
		contract.setCurrency(readUpperString(r));
		contract.setLocalSymbol(readUpperString(r));

		optionPrice = readDouble(r);
		underlyingPrice = readDouble(r);
	}

	@Override
	protected Vector buildParams() {
		Vector fields = new Vector();
		fields.add(Integer.toString(54));
		fields.add(Integer.toString(getVersion()));
		fields.add(Integer.toString(getMessageType()));
		fields.add(contract.getSymbol());
		fields.add(contract.getSecType());
		fields.add(contract.getExpiry());
		fields.add(String.valueOf(contract.getStrike()));
		fields.add(String.valueOf(contract.getRight()));
		fields.add(contract.getMultiplier());
		fields.add(contract.getExchange());
		fields.add(contract.getCurrency());
		fields.add(contract.getLocalSymbol());
		// The prices are added unconverted, as boxed doubles, while the integer fields above are
		// turned into strings.
		fields.add(optionPrice);
		fields.add(underlyingPrice);
		return fields;
	}

	@Override
	protected void validate() throws ValidationException {
		if (Log.isEmpty(contract.getExchange())) {
			throw new ValidationException("Please enter exchange");
		}

		String secType = contract.getSecType().getCode();

		// With a conid the security type is not checked here; process(Instrument2) checks it on
		// the resolved instrument instead.
		if (!contract.hasConId()) {
			if (!Contract2.OPTION.equals(secType) && !Contract2.FUTURES_OPTION_TYPE.equals(secType)) {
				throw new ValidationException(WarningCodes.impliedVolatilitySecTypeWarning);
			}
		}

		// Without a conid, or for this sec type, the contract is looked up by exchange first.
		if (!contract.hasConId() || Contract2.COMBO.equals(secType)) {
			validateSecurity();
		}

		validateOption();
	}

	@Override
	protected void process() throws RequestException {
		try {

			ContractSpec searcher = getContract();

			ConidExchangePair pair;
			// Without a conid no pair is built and the cache is searched only by the contract's
			// fields.
			if (searcher.hasConId()) {
				pair = new ConidExchangePair(searcher.getConId(), searcher.getExchange());
			} else {
				pair = null;
			}

			Instrument2 combo = pair != null ? connection.getSession().getContractCache().findByConid(pair) : null;
			if (combo == null) {
				combo = connection.getSession().getContractCache().findByContract(getContract());
			}

			if (combo != null) {
				process(combo);
				logLine("Requested calculation of implied volatility.", 4);
				return;
			}

			// Nothing was found in the cache, so the session resolves the contract with a
			// processor that holds this request.
			SingleSecDefProcessor spread = new SingleSecDefProcessor(connection, contract, this);
			connection.getSession().resolveContract(contract, spread);
			logLine("Requested calculation of implied volatility.", 4);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RequestException(e.getMessage());
		}
	}

	@Override
	public void process(Instrument2 combo) {
		// The check is repeated on the instrument itself, since a request with a conid skips it in
		// validate; a wrong type is sent to the connection as a warning for this message type and
		// no calculation starts.
		if (!Contract2.OPTION.equals(combo.getSecType()) && !Contract2.FUTURES_OPTION_TYPE.equals(combo.getSecType())) {
			connection.sendError(getMessageType(), WarningCodes.impliedVolatilitySecTypeWarning);

			return;
		}


		new ImpliedVolCallback(this, combo).run();
	}

	@Override
	protected String describe() {
		FieldBuilder fields = new FieldBuilder(this);


		fields.add("reqDesc", contract);
		return fields.toString();
	}

	static double getOptionPrice(ImpliedVolatilityRequest target) {
		return target.optionPrice;
	}

	static double getUnderlyingPrice(ImpliedVolatilityRequest target) {
		return target.underlyingPrice;
	}
}
