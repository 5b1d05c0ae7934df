/*
 * Decodes and checks a market-depth request, then starts depth data. It registers the request id
 * and row count on the connection and resolves the contract with an MktDepthProcessor as the
 * callback. The text format (an underscore-separated version string) and the reader format both
 * fill the same inherited contract. buildParams and describe render the decoded fields back out.
 */
package ixnorel;

import java.util.StringTokenizer;
import java.util.Vector;

import jccp.Decoder;
import jclient.ClientContext;
import jfix.Contract2;
import jfix.OptionRight;
import jutils.Log;
import trader.common.ContractFormat;

class MarketDepthRequest extends ContractRequest
{
    
    private String action;
    /**
     * Stays at 100 when the message version is below 3 and so carries no row count.
     */
    protected int rows = 100;

    MarketDepthRequest(ApiContext connection) {
        super(connection);
    }

    @Override
    protected void parseFields(int oldMessageID, String oldVersion, String action, String bulkData) throws Exception {
        setMessageType(oldMessageID);
        this.action = action;
        // The inherited parser takes the contract fields it needs from the underscore-separated
        // tokens; a token left over afterwards becomes the currency, but only if Decoder accepts
        // it.
        StringTokenizer st = new StringTokenizer(oldVersion, "_");
        parseFields(st, action);
        if (st.hasMoreElements()) {
            String where = st.nextToken();
            if (Decoder.isValid(where)) {
                contract.setCurrency(where);
            }
        }
	}

    @Override
    protected void readFields(InputReader reader) throws Exception {
        setStatus(readInt(reader));
        setMessageType(readInt(reader));
        contract.setSymbol(readUpperString(reader));
        contract.setSecType(Contract2.parse(readUpperString(reader)));
        contract.setExpiry(readString(reader));
        contract.setStrike(readDouble(reader));
        contract.setRight(OptionRight.fromCode(readChar(reader)));
        // Fields depend on the version: the multiplier is read from version 2 and the row count
        // from version 3. For example, a version 2 message reads the multiplier but keeps rows at
        // 100.
        if (getStatus() >= 2) {
            contract.setMultiplier(readString(reader));
        }
        contract.setExchange(readUpperString(reader));
        contract.setCurrency(readUpperString(reader));
        contract.setLocalSymbol(readUpperString(reader));
        if (getStatus() >= 3) {
            rows = readInt(reader);
        }
    }

    @Override
    protected Vector buildParams() {

        Vector params = new Vector<>();
        params.add(Integer.toString(getStatus()));       // version
        params.add(Integer.toString(getMessageType())); // id
        params.add(contract.getSymbol());
        params.add(contract.getSecType());
        params.add(contract.getExpiry());
        params.add(contract.getLocalSymbol());
        // The security type and right are folded into one field by ContractFormat, and the local
        // symbol comes before the right and strike here, unlike the read order.
        params.add(ContractFormat.format(contract.getSecType(), contract.getRight()));
        params.add(String.valueOf(contract.getStrike()));
        params.add(contract.getExchange());
        params.add(contract.getCurrency());
        params.add(Integer.toString(rows));
        return params;
    }

    @Override
    protected void validate() throws ValidationException {
        if (Log.isEmpty(contract.getExchange())) {
            throw new ValidationException("Please enter exchange.");
        }
		checkContract();
		checkExchange();
        // Checked after the exchange and contract checks, so a zero or negative count from version
        // 3 input fails only once those pass.
        if (rows <= 0) {
            throw new ValidationException("Market depth rows requested must be greater than zero.");
        }
    }


    @Override
    protected void process() throws RequestException {
        
	    ApiContext conn = connection;
        int requestID = getMessageType();

		// Only one depth subscription is allowed per request id; a repeated id fails with error
		// 102 before anything is registered.
		if (conn.hasMarketDepth(requestID)) {
		    throw new RequestException(ApiErrors.ERROR_102);
		}
		
        // Registered before resolution starts, so the id is already taken while the contract
        // resolves.
        conn.addMarketDepth(requestID, rows);
		
		try {
			MktDepthProcessor helper = new MktDepthProcessor(connection, contract, this);
            ClientContext.getInstance().resolveContract(contract, helper);
            logLine("Requested market depth.", 4);
		} catch (Exception ex) {
		    throw new RequestException(ex.getMessage());
		}
    }


    @Override
    protected String describe() {
        FieldBuilder out = new FieldBuilder(this);
        out.add("reqDesc", contract);
        out.add("action", action);
        out.add("rows", rows);
        return out.toString();
    }
    
}
