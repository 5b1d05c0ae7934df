/*
 * Builds an option-price request from an encoded underscore string or from a field stream,
 * validates the contract and then finds the instrument to price. process tries the session's
 * contract cache by conid and exchange, then by the full contract. A cache hit goes straight to
 * process(Instrument2); otherwise a SingleSecDefProcessor is handed to the resolver.
 * process(Instrument2) refuses security types without greeks support by sending an error, and
 * otherwise requests permissions for the instrument with a PermissionCallback.
 */
package ixnorel;

import java.util.StringTokenizer;

import jclient.ContractSpec;
import jclient.Instrument2;

import jfix.ConidExchangePair;

/**
 * Request to calculate an option's price for one contract. After the contract fields it carries the
 * volatility to price at (lowVolatility) and the underlying's price (highVolatility).
 */
public class OptionPriceRequest extends ContractRequest {

	private static final int DEFAULT_STEPS = 30;
	private double lowVolatility;
	private double highVolatility;
	
	OptionPriceRequest(ApiContext context) {
		super(context);
	}
	
	@Override
	protected void parseFields(int requestId, String fields, String errorDetails, String warningMessage)
			throws Exception {
		setMessageType(requestId);
		StringTokenizer stringTokenizer = new StringTokenizer(StringUtil.decode(fields), "_");
		// The two volatility values lead the encoded string, ahead of the contract tokens; if
		// either is missing or not a number, the call throws.
		lowVolatility = Double.parseDouble(stringTokenizer.nextToken());
		highVolatility = Double.parseDouble(stringTokenizer.nextToken());
		this.parseFields(stringTokenizer, errorDetails);
		// The currency token is optional and is applied only when the decoder accepts it.
		if (!stringTokenizer.hasMoreElements()) {
			return;
		}
		String currency = stringTokenizer.nextToken();
		if (jccp.Decoder.isValid(currency)) {
			contract.setCurrency(currency);
		}
	}

	@Override
	protected void readFields(InputReader inputReader) throws Exception {
		// Unlike the encoded form, the stream carries every field unconditionally, including the
		// conid and the primary exchange, and the volatilities come last.
		setVersion(readInt(inputReader));
		setMessageType(readInt(inputReader));
		contract.setConId(readInt(inputReader));
		contract.setSymbol(readString(inputReader));
		contract.setSecType(jfix.Contract2.parse(readString(inputReader)));
		contract.setExpiry(readString(inputReader));
		contract.setStrike(readDouble(inputReader));
		contract.setRight(jfix.OptionRight.parse(readString(inputReader)));
		contract.setMultiplier(readString(inputReader));
		contract.setExchange(readString(inputReader));
		contract.setPrimaryExchange(readString(inputReader));
		contract.setCurrency(readString(inputReader));
		contract.setLocalSymbol(readString(inputReader));
		lowVolatility = readDouble(inputReader);
		highVolatility = readDouble(inputReader);
	}
	
	@Override
    protected java.util.Vector buildParams(){
    	java.util.Vector vec = new java.util.Vector();
    	vec.add( Integer.toString( 55));
    	vec.add( Integer.toString( this.getVersion()));
       	vec.add( Integer.toString( this.getMessageType()));
      	vec.add( contract.getSymbol());
      	vec.add( contract.getSecType());
      	vec.add( contract.getExpiry());
      	vec.add( String.valueOf( contract.getStrike()));
      	vec.add( String.valueOf( contract.getRight()));
      	vec.add( contract.getMultiplier());
     	vec.add( contract.getExchange());
    	vec.add( contract.getPrimaryExchange());
    	vec.add( contract.getCurrency());
    	vec.add( lowVolatility);
    	vec.add( highVolatility);
    	return vec;
    }

	@Override
    protected void validate() throws ValidationException{
		// An exchange is required even when a conid is present.
		if( jutils.Log.isEmpty( contract.getExchange()) ){
			throw new ValidationException("Please enter exchange");
		}
		jfix.Contract2 secType = contract.getSecType();
		// Without a conid, the security type itself must support greeks.
		if( !contract.hasConId() ){
			if( !secType.supportsGreeks() ){
				throw new ValidationException( WarningCodes.optionPriceSecTypeWarning);
			}
		}
		// with a conid only a bag still needs the symbol checks
		if( !contract.hasConId() || jfix.Contract2.BAG.equals(secType) ) {
			if( jutils.Log.isEmpty( contract.getSymbol()) ){
	    		throw new ValidationException("The symbol or the local-symbol must be entered");
			}
			if( !isAscii(contract.getSymbol()) ){
				throw new ValidationException(ApiErrors.ERROR_407);
			}
			if( !(secType.isValid()) ){
	    		throw new ValidationException("Please enter a valid security type");
	    	}
		}
		if( jfix.Contract2.OPTION.equals(secType.getCode()) && !contract.hasConId()){
			// Unless the local-symbol state is 2, an option without a conid needs all three of
			// expiry, strike and right; a strike of 0.0 or a right of 50 counts as missing.
			if( contract.getLocalSymbolState() != 2 ){
				if( jutils.Log.isEmpty( contract.getExpiry()) || contract.getStrike() == 0.0 || contract.getRight() == 50 ){
					throw new ValidationException("When the local symbol field is empty, please fill all option fields (right, strike, expiry)");
				}
			}
	    	if( jutils.Log.isEmpty( contract.getExpiry()) && contract.getStrike() == 0.0 && contract.getRight() == 50 && contract.getLocalSymbolState() != 2 ){
	    		throw new ValidationException("Please fill the option fields (right, stike, expiry) or enter a local symbol");
	    	}
    	}
		// With a conid, the remaining expiry check is skipped.
		if( contract.hasConId() ){
			return;
		}
		if( contract.getSecType().hasExpiry()){
			// For security types with an expiry, either local-symbol state 2 or a non-empty expiry
			// satisfies this check.
			if( contract.getLocalSymbolState() != 2 && jutils.Log.isEmpty( contract.getExpiry()) ){
	    		throw new ValidationException("Please enter a local symbol or an expiry");					
			}
		}
    }

	@Override
	protected void process() throws RequestException {
		try{
			ContractSpec request = this.getContract();
			// The lookup tries conid plus exchange first, then the full contract description. If
			// neither finds an instrument, contract details are requested and SingleSecDefProcessor
			// continues the work.
			ConidExchangePair conidExchange = request.hasConId() ? new ConidExchangePair(request.getConId(), 
					request.getExchange()) : null;
			// The conid lookup runs only when the request has a conid; a miss on either lookup
			// leaves instrument null and falls through to the next step.
			Instrument2 instrument = conidExchange != null ? this.client().getContractCache().findByConid(conidExchange) : null ;
			if (instrument == null) {
				instrument = this.client().getContractCache().findByContract(this.getContract());
			}
			if (instrument != null) {
				this.process(instrument);
				logLine("Requested calculation of option price.", 4);
				return;
			}
			SingleSecDefProcessor processor = new SingleSecDefProcessor(connection, contract, this);
			client().resolveContract(contract, processor);
			logLine("Requested calculation of option price.", 4);

		} catch (Exception e) {
			// The stack trace is printed before the failure is rethrown as a RequestException with
			// just its message.
			e.printStackTrace();
			throw new RequestException(e.getMessage());
		}
	}

	public void process(Instrument2 instrument) {
		// The instrument's own security type is checked here, so cache hits with a conid, which
		// validate did not test for greeks, are still refused when unsupported.
		if (!jfix.Contract2.fromString(instrument.getSecType()).supportsGreeks()) {
			// The error is addressed with the message type as its id.
			connection.sendError(getMessageType(), WarningCodes.optionPriceSecTypeWarning);
			return;
		}
		client().getPermissions().request(instrument, null, new PermissionCallback(this, instrument));
	}

	@Override
	protected String describe() {
		FieldBuilder messageBuilder = new FieldBuilder(this);
		messageBuilder.add("reqDesc", contract);
		return messageBuilder.toString();
	}

	static double getHighVolatility(OptionPriceRequest r) {
		return r.highVolatility;
	}

	static double getLowVolatility(OptionPriceRequest r) {
		return r.lowVolatility;
	}

	/** the session the client's requests run in */
	private jclient.ClientContext client() {
		return connection.getSession();
	}
}
