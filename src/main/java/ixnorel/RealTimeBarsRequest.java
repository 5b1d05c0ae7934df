/*
 * Handles real-time bars requests in two phases. readFields and validate fill and check the
 * contract and options, and process hands the contract to a SingleSecDefProcessor for resolution.
 * process(Instrument2) then runs on the resolved instrument: it refuses a request id with an
 * active requester and refuses a duplicate subscription on the publisher. Otherwise it creates a
 * MarketDataRequester with this request. The snapshot flag also serves as the
 * regular-trading-hours setting when applied to a chart query.
 */
package ixnorel;

import java.util.Vector;

import solleza.settings.DataSettings;
import solleza.settings.WhatToShowOption;
import solleza.update.UpdatePublisher;
import jclient.Instrument2;
import jclient.ClientContext;
import jfix.Contract2;
import jfix.OptionRight;
import jutils.Log;
import trader.common.ContractFormat;

/**
 * Real-time bars request; the contract is resolved first, and the data request runs once
 * resolution calls back with an instrument.
 */
public class RealTimeBarsRequest extends ContractRequest
{
    
    private int snapshotType;
    private WhatToShowOption whatToShow;
    /**
     * Read as the last field; applyTo uses it for the regular-hours-only settings, and requestData
     * passes it to the duplicate-subscription check.
     */
    private boolean snapshot;

    public boolean isSnapshot() {
        return snapshot;
    }

    public WhatToShowOption getWhatToShow() {
        return whatToShow;
    }


    RealTimeBarsRequest(ApiContext connection)
    {
        super(connection);
    }

    /**
     * The request id is carried in the message-type slot that readFields fills.
     */
    public int getRequestId() {
        return getMessageType();
    }

    /** what the bars are made of and over which hours: the request itself says */
    RealTimeBarsRequest getDataSpec() {
        return this;
    }

    /** the session's market data is delayed when it holds no live permission */
    boolean useDelayedData() {
        return !connection.getSession().permissions().isAllowed();
    }

    /** the query asks for the live bars, of regular hours only when the request says so */
    void applyTo(solleza.xml.Query query, belvalio.chart.TwsGraphSettings settings) {
        settings.setOnlyRegularTradingHours(snapshot);
        query.setRegularHoursOnly(snapshot);
        query.setLiveData(String.valueOf(settings.isRealTime()));
    }

	
    @Override
    protected void process() throws RequestException {
        
        SingleSecDefProcessor helper = null;
        
        try {

            // No helper is created when the security type parses to NONE; in that case nothing is
            // resolved, though the log line is still written.
            if (contract.getSecType() != Contract2.NONE) {
                helper = new SingleSecDefProcessor(connection, contract, this);
            }

            if (helper != null) {
                ClientContext.getInstance().resolveContract(contract, helper);
            }

            logLine("Requested market data.", 4);
            
        } catch (Exception ex) {
            // Failures while creating the helper or starting resolution surface as a
            // RequestException carrying the original message.
            throw new RequestException(ex.getMessage());
        }
    }
    
    
    @Override
    protected Vector buildParams() {
        Vector params = new Vector<>();
        params.add(Integer.toString(getStatus()));       // version
        params.add(Integer.toString(getMessageType())); // id
        params.add(contract.getSymbol());
        params.add(contract.getSecType());
        params.add(contract.getLocalSymbol());
        params.add(ContractFormat.format(contract.getSecType(), contract.getRight()));
        params.add(String.valueOf(contract.getStrike()));
        params.add(contract.getExpiry());
        params.add(contract.getExchange());
        params.add(contract.getPrimaryExchange());
        params.add(contract.getCurrency());
        params.add(Integer.toString(snapshotType));
        params.add(whatToShow.getApiName());
        params.add(Boolean.toString(snapshot));
        return params;
    }
	
    /**
     * The text format is not decoded for this request; only readFields fills its fields.
     */
    @Override
    protected void parseFields(int oldMessageID, String oldVersion, String action, String bulkData) throws Exception {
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
        // Every field here is read whatever the version, including the multiplier and the primary
        // exchange.
        contract.setMultiplier(readString(reader));
        contract.setExchange(readUpperString(reader));
        contract.setPrimaryExchange(readUpperString(reader));
        contract.setCurrency(readUpperString(reader));
        contract.setLocalSymbol(readUpperString(reader));
        snapshotType = readInt(reader);
        // An unknown name yields null, which validate turns into error 431.
        whatToShow = parseWhatToShow(readString(reader));
        snapshot = readBoolean(reader);
    }

    @Override
    protected void validate() throws ValidationException {
        checkContract();
        if (whatToShow == null) {
            throw new ValidationException(ApiErrors.ERROR_431);
        }
    }


    private void requestData(Instrument2 requestAdapter) {

        UpdatePublisher updatePublisher =
                ClientContext.getInstance().getUpdateManager().getPublisher(requestAdapter);

        if (updatePublisher != null) {
            // A publisher that already holds a subscription for this instrument, data type and
            // snapshot flag causes error 456 instead of a second requester.
            if (updatePublisher.hasSubscription(requestAdapter,
                        whatToShow.getDataType(), Integer.MIN_VALUE, snapshot)) {
                connection.sendError(
                        getMessageType(),
                        ApiErrors.ERROR_456);
                return;
            }
        }

        // Created with the instrument and this request; the reference is not kept here.
        new MarketDataRequester(requestAdapter, this);
    }

	
    private static WhatToShowOption parseWhatToShow(String whatToShow) {
        WhatToShowOption matchingValue = null;
        // Uses exact, case-sensitive equals against each option's API name; a null input matches
        // nothing, so the method returns null.
        for (int i = 0; i < WHAT_TO_SHOW_VALUES.length; i++) {
            if (WHAT_TO_SHOW_VALUES[i].getApiName().equals(whatToShow)) {
                matchingValue = WHAT_TO_SHOW_VALUES[i];
                break;
            } 
        }
        if (matchingValue == null) {
            Log.error("Error: whatToShow string [" +
                whatToShow + "] is invalid");
        }
        return matchingValue;
    }

    
    @Override
    public void process(Instrument2 requestAdapter) {
        MarketDataRequester existing =
                connection.getMarketDataRequester(getMessageType());
        // Only an active requester under the same id blocks the request; an inactive one does not
        // stop a new requester from being created.
        if (existing != null && existing.isActive()) {
            connection.sendError(getMessageType(), ApiErrors.ERROR_102);
            return;
        }
        requestData(requestAdapter);
    }

    
    /**
     * These are the four options a request may name; the first option whose API name matches wins.
     */
    private static final WhatToShowOption[] WHAT_TO_SHOW_VALUES =
    {
        (WhatToShowOption) DataSettings.TRADES,
        (WhatToShowOption) DataSettings.MIDPOINT,
        (WhatToShowOption) DataSettings.BID,
        (WhatToShowOption) DataSettings.ASK,
    };
}
