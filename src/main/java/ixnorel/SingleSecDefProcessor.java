package ixnorel;

import jclient.ContractSpec;
import jclient.Instrument2;
import jclient.TradeComponent;

import jsecdef.SecDef;
import jsecdef.SecDefList;

/**
 * Passes a single received security definition on to its request
 * as an instrument.
 */
public class SingleSecDefProcessor extends SecDefProcessor implements jclient.Requestor
{
	/**
	 * Constructor
	 * @param api
	 * @param contract
	 * @param request
	 */
	public SingleSecDefProcessor(ApiContext api, ContractSpec contract, ContractRequest request)
	{
		// construct parent
	    super(api, contract, request);
	}

    /**
     * Handles the security definitions supplied by the caller.
     * @param secDefList
     */
	@Override
	protected void onSecDefs(SecDefList secDefList, TradeComponent requester)
    {
		// if the connection is closed, return
		if (apiContext.isClosed())
		{
			// Definitions that arrive after the connection closed are dropped without reply.
			return;
		}
		
		// Holds the server lock, so the failure and the instrument handoff run one at a time per
		// server.
		synchronized (apiContext)
        {
        	// if exactly 1 definition was not supplied
        	if (secDefList.size() != 1)
        	{
        		// report the error
        		request.reportError(ApiErrors.ERROR_200);
        		
        		// return immediately
        		return;
        	}
        	
	        // handle the definition
        	onSecDef((SecDef) secDefList.get(0));
        }
    }
    
    /**
     * Handles the secdef.
     */
	@Override
	void onSecDef(SecDef secDef)
    {
		// build the instrument
		Instrument2 instrument = getContext().getInstrumentFactory().create(secDef);
		
    	// handle this instrument
    	request.process(instrument);
    }

	@Override
	public String toString()
    {
        // Text for logging: the request's message type and the server.
        StringBuffer buffer = new StringBuffer();
        // For message type 7 the text starts "ESecDefProcessor::[m_tickerId=7m_eServer=", with no
        // separator between the two parts, and ends with "}".
        buffer.append("ESecDefProcessor::[");
        buffer.append("m_tickerId=").append(request.getMessageType());
        // toString is called on apiContext directly, so this throws if apiContext is null instead
        // of printing "null".
        buffer.append("m_eServer="  ).append(apiContext.toString()).append("}");
        return buffer.toString();
    }
}
