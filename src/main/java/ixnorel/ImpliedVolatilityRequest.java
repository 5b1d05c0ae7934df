package ixnorel;

import java.util.StringTokenizer;
import java.util.Vector;

import jclient.ContractSpec;
import jclient.Instrument2;

import jfix.ConidExchangePair;
import jfix.Contract2;

import jutils.Log;

/**
 * Implied volatility request; volLow and volHigh bound the volatility range and travel with the
 * contract fields.
 */
public class ImpliedVolatilityRequest extends ContractRequest {

	private static final int TIMEOUT = 5000;
	private double volLow;
	private double volHigh;

	ImpliedVolatilityRequest(ApiContext c) {
		super(c);
	}

	@Override
	protected void parseFields(int version, String tickerIdRaw, String exchangeRaw, String comboLegs2Raw)
		throws Exception {
		// The version value is also passed as the ticker id here.
		setTickerId(version);

		String temp = StringUtil.normalize(tickerIdRaw);
		// The text form is underscore separated: volLow, volHigh, the contract fields, then an
		// optional currency, e.g. "0.1_0.9_..." gives volLow 0.1 and volHigh 0.9.
		StringTokenizer tok = new StringTokenizer(temp, "_");

		// Fewer than two tokens makes nextToken throw, failing the parse.
		volLow = Double.parseDouble(tok.nextToken());
		volHigh = Double.parseDouble(tok.nextToken());

		parseContractFields(tok, exchangeRaw);

		if (tok.hasMoreElements()) {
			String s = tok.nextToken();
			// A trailing token becomes the currency only if it passes the currency check;
			// otherwise it is ignored.
			if (jccp.CurrencyCheck.isValid(s)) {
				contract.setCurrency(s);
			}
		}
	}

	@Override
	protected void readFields(InputReader r) throws Exception {
		// Field order must match what the sender writes; a shift puts every later value in the
		// wrong field.
		setVersion(readInt(r));
		setTickerId(readInt(r));
		contract.setConid(readInt(r));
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

		volLow = readDouble(r);
		volHigh = readDouble(r);
	}

	@Override
	protected Vector buildParams() {
		Vector fields = new Vector();
		// 54 is the first field of the message and is fixed for this request type.
		fields.add(Integer.toString(54));
		fields.add(Integer.toString(version()));
		fields.add(Integer.toString(tickerId()));
		fields.add(contract.symbol());
		fields.add(contract.secType());
		fields.add(contract.expiry());
		fields.add(trader.common.StrikeFormat.format(contract.secType(), contract.strike()));
		fields.add(String.valueOf(contract.right()));
		fields.add(contract.multiplier());
		fields.add(contract.exchange());
		fields.add(contract.currency());
		fields.add(contract.localSymbol());
		// These are added as Double objects, not strings like the fields above.
		fields.add(volLow);
		fields.add(volHigh);
		return fields;
	}

	@Override
	protected void validate() throws ValidationException {
		if (Log.isEmpty(contract.exchange())) {
			throw new ValidationException("Please enter exchange");
		}

		Contract2 secType = contract.secType();

		// Without a conid only option and futures option sec types are accepted.
		if (!contract.hasConid()) {
			if (secType != Contract2.OPTION && secType != Contract2.FUTURE_OPTION) {
				throw new ValidationException(WarningCodes.impliedVolatilitySecTypeWarning);
			}
		}

		// Without a conid, or for this sec type, the contract is looked up by exchange first.
		if (!contract.hasConid() || Contract2.COMBO.equals(secType)) {
			requestFromExchange();
		}

		resolveOptions();
	}

	@Override
	protected void process() throws RequestException {
		if (contract.secType().isDerivative()) {
			client().ensureMarketData();
		}

		try {

			ContractSpec searcher = contract();

			ConidExchangePair pair;
			// A conid lookup is tried first; if it finds nothing, the search falls back to the
			// full contract.
			if (searcher.hasConid()) {
				pair = new ConidExchangePair(searcher.conid(), searcher.exchange());
			} else {
				pair = null;
			}

			Instrument2 combo = pair != null ? client().contracts().findByConid(pair) : null;
			if (combo == null) {
				combo = client().contracts().findByContract(contract());
			}

			if (combo != null) {
				processInstrument(combo);
				describeRequest("Requested calculation of implied volatility.", 4);
				return;
			}

			// Not known locally, so the contract is resolved and the result comes back to this
			// request.
			SecDefProcessor2 spread = new SecDefProcessor2(client, contract, this);
			client().resolveContract(contract, spread);
			describeRequest("Requested calculation of implied volatility.", 4);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RequestException(e.getMessage());
		}
	}

	@Override
	public void processInstrument(Instrument2 combo) {
		// Can be reached after a conid lookup, so the sec type is checked again against the
		// resolved instrument.
		if (combo.secType() != Contract2.OPTION && combo.secType() != Contract2.FUTURE_OPTION) {
			client.sendError(tickerId(), WarningCodes.impliedVolatilitySecTypeWarning);

			return;
		}


		client().ensureMarketData();
		client().analytics().volatility().request(combo, null, new ImpliedVolCallback(this, combo));
	}

	@Override
	protected String describe() {
		FieldBuilder fields = new FieldBuilder(this);


		fields.add("reqDesc", contract);
		return fields.toString();
	}

	static double getVolLow(ImpliedVolatilityRequest target) {
		return target.volLow;
	}

	static double getVolHigh(ImpliedVolatilityRequest target) {
		return target.volHigh;
	}
}
