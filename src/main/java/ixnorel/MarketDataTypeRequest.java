/*
 * Handles a request that switches the connection between live and frozen market data. readFields
 * decodes the version and type and rejects clients older than version 49. validate rejects the
 * NONE type, and process turns frozen data on or off only when the requested state differs from
 * the connection's current flag. The text parsing path only logs, and no parameters are built.
 */
package ixnorel;

import java.util.Vector;

import jutils.Log;

public class MarketDataTypeRequest extends MessageHandler
{
    
    private EServer.MktDataType mktDataType;
    
    public MarketDataTypeRequest(ApiContext conn) {
        super(conn);
    }

    @Override
    protected void parseFields(int messageID, String version, String action, String input) throws Exception {
        Log.info("EMsgMktDataType not implemented yet");
    }

    @Override
    protected void readFields(InputReader reader) throws Exception {
        setStatus(readInt(reader));
        mktDataType = EServer.MktDataType.get(readInt(reader));
        if (connection.getClientVersion() < 49) {
		    throw new ScanRegistry(ApiErrors.ERROR_357);
		}
    }

    @Override
    protected Vector buildParams() {
        return null;
    }

    @Override
    protected void validate() throws ValidationException {
        if (mktDataType == EServer.MktDataType.NONE) {
            throw new ValidationException("Invalid market data type");
        }
    }

    @Override
    protected void process() throws RequestException {
	    logLine("RequestMktDataType", 4);
		try {
		    boolean enableFrozenMktData =
                    (mktDataType == EServer.MktDataType.FROZEN);
            // Comparing first makes a repeated request a no-op; for example, asking for FROZEN
            // twice starts frozen data only once and then logs the second request at debug level.
            if (connection.isFrozenDataEnabled() != enableFrozenMktData) {
                connection.setFrozenDataEnabled(enableFrozenMktData);
                if (enableFrozenMktData) {
                    connection.startFrozenData();
                } else {
                    connection.stopFrozenData();
                }
            } else {
                Log.debug("ignore redundant request for frozen data " 
                        + enableFrozenMktData);
            }
        } catch (Exception ex) {
            // Failures from setting, starting or stopping frozen data reach the caller as a
            // RequestException carrying the same message.
            throw new RequestException(ex.getMessage());
        }
    }

    @Override
    protected String describe() {
        FieldBuilder out = new FieldBuilder(this);
        out.add("enableFrozenMktData", connection.isFrozenDataEnabled());
        return out.toString();
    }
}
