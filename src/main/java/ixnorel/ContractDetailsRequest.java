/*
 * Parses a contract-details request, from an underscore-separated encoded string or from a
 * versioned field stream, into the inherited contract, checks it and starts the lookup. A positive
 * conid is looked up directly, on the exchange when one is given and otherwise by security type.
 * Without one, the whole contract goes to the session's resolver, with a ContractProcessor
 * receiving the result.
 */
package ixnorel;

import java.util.StringTokenizer;

import jclient.ClientContext;

import jfix.SecIdSourceType;

public class ContractDetailsRequest extends ContractRequest {

	private static final String WILDCARD = "*";
	private String action;
	private int conid = 0;
	private static final int MIN_FIELDS_A = 5;
	private static final int MIN_FIELDS_B = 4;
	private static final int MIN_FIELDS_C = 6;

	ContractDetailsRequest(ApiContext context) {
		super(context);
	}

	@Override
	protected void parseFields(int requestId, String fields, String errorDetails, String warningMessage)
			throws Exception {
		setMessageType(requestId);
		// The third argument is kept as the action that describe reports; the same variable is
		// reused below to hold the currency token.
		this.action = errorDetails;
		fields = StringUtil.decode(fields);
		StringTokenizer stringTokenizer = new StringTokenizer(fields, "_");
		// The inherited parser consumes the contract tokens first, so the optional currency and
		// include-expired tokens can only follow them.
		this.parseFields(stringTokenizer, errorDetails);
		// A currency token replaces the currency only if the decoder accepts it; otherwise it is
		// consumed and dropped.
		if (stringTokenizer.hasMoreElements() && jccp.Decoder.isValid(errorDetails = stringTokenizer.nextToken())) {
			this.contract.setCurrency(errorDetails);
		}
		if (stringTokenizer.hasMoreElements()) {
			warningMessage = stringTokenizer.nextToken();
			// Boolean.parseBoolean gives true only for "true" in any letter case, so any other
			// text sets include-expired to false.
			this.contract.setIncludeExpired(Boolean.parseBoolean(warningMessage));
		}
	}

	@Override
	protected void readFields(InputReader inputReader) throws Exception {
		this.setVersion(this.readInt(inputReader));
		// Each field added in a later version is read only once the version reaches it; a
		// version-3 message, for example, has no message type, conid or security id, but carries
		// the multiplier and the include-expired flag.
		if (this.getVersion() >= 5) {
			this.setMessageType(this.readInt(inputReader));
		}
		if (this.getVersion() >= 4) {
			// Kept in the field as well as in the contract because process takes the conid lookup
			// only when it is above zero; below version 4 it stays 0.
			this.conid = this.readInt(inputReader);
			this.contract.setConId(this.conid);
		}
		this.contract.setSymbol(this.readString(inputReader));
		this.contract.setSecType(jfix.Contract2.parse(this.readString(inputReader)));

		this.contract.setExpiry(this.readString(inputReader));

		this.contract.setStrike(this.readDouble(inputReader));
		this.contract.setRight(jfix.OptionRight.parse(this.readString(inputReader)));

		if (this.getVersion() >= 2) {
			this.contract.setMultiplier(this.readString(inputReader));
		}
		// "*" stands for no exchange
		String exchange = this.readString(inputReader);
		if ("*".equals(exchange)) {
			exchange = null;
		}
		this.contract.setExchange(exchange);
		this.contract.setCurrency(this.readString(inputReader));
		this.contract.setLocalSymbol(this.readString(inputReader));
		if (this.getVersion() >= 3) {
			this.contract.setIncludeExpired(this.readBoolean(inputReader));
		}
		if (this.getVersion() >= 6) {
			String secIdSource = this.readString(inputReader);
			this.contract.setSecIdType(SecIdSourceType.valueOf(secIdSource, SecIdSourceType.NULL));
			this.contract.setSecId(this.readString(inputReader));
		}

	}
	
	@Override
    protected java.util.Vector buildParams(){
    	java.util.Vector vec = new java.util.Vector();
    	vec.add( Integer.toString( 9));
    	vec.add( Integer.toString( this.getVersion()));
      	vec.add( contract.getSymbol());
      	vec.add( contract.getSecType());
      	vec.add( contract.getExpiry());
      	vec.add( Double.toString( contract.getStrike()));
      	vec.add( String.valueOf( contract.getRight()));
      	vec.add( contract.getMultiplier());
     	vec.add( contract.getExchange());
   	    vec.add( contract.getCurrency());
  		vec.add( Boolean.toString(contract.isIncludeExpired()));	      	 
    	vec.add( contract.getSecIdType());
    	vec.add( contract.getSecId());
    	return vec;
	}

	@Override
    protected void validate() throws ValidationException{
		this.validateSecurity();
    	// this security type isn't supported here
		if( contract.getSecType() == jfix.Contract2.BAG ) {
			throw new ValidationException("'" + contract.getSecType() + "'"
					+ " isn't supported for contract data request."
					+ " Please enter a valid security type");
		}
    }

	@Override
	protected void process() throws RequestException {
		try {
			ContractProcessor processor = new ContractProcessor(connection, contract, this);
			// A conid lookup reports through a DataListener and returns early, so the log line
			// below is written only on the full-contract path.
			if (this.conid > 0) {
				DataListener callback = new DataListener(this, processor);
				if (jutils.Log.hasText(contract.getExchange())) {
					ClientContext.getInstance().contractLookup().requestContractOnExchange(
							this.conid, contract.getExchange(), contract.getSecType(), callback);
				} else {
					// A missing security type widens the conid search to ANY.
					jfix.Contract2 secType = jfix.Contract2.ANY;
					if (contract.getSecType() != null) {
						secType = contract.getSecType();
					}
					ClientContext.getInstance().contractLookup().requestContract(this.conid,
							secType, callback);
				}
				return;
			}
			ClientContext.getInstance().resolveContract(contract, processor);
			logLine("Requested contract details.", 4);
		} catch (Exception e) {
			// Any failure reaches the caller as a RequestException that carries only the caught
			// exception's message.
			throw new RequestException(e.getMessage());
		}
	}

	@Override
    protected String describe() {
		FieldBuilder messageBuilder = new FieldBuilder(this);
		messageBuilder.add("reqDesc", contract);
		messageBuilder.add("action", action);
		return messageBuilder.toString();
    }
}
