/*
 * Handles a top-of-book market data request. It fills the inherited contract description and
 * optional combo legs either from an underscore-delimited text line (parseFields) or from a
 * versioned stream (readFields), where the stored status acts as the version. validate checks the
 * contract, computes the legal generic ticks and the cache flag, and applies a rate check. process
 * then subscribes under the message type, using those values, so validate must run first. process
 * next resolves the instrument directly or through a security-definition listener, and BAG
 * contracts go through combo processors.
 */
package ixnorel;

import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import jclient.ContractDescription;
import jclient.Instrument2;
import jsecdef.SecDefListener;
import jclient.ClientContext;

import jfix.ConidExchangePair;
import jfix.LegAction;
import jfix.Contract2;
import jfix.OptionRight;

import generictick.TickFields;
import jccp.CodeTable;
import jalrorio.ComboBuilder;
import jutils.Log;
import trader.common.RightFormat;
import trader.common.dd.InstrumentFilter;
import trader.common.tag.DefaultLocationTag;

class TopMarketDataRequest extends ContractRequest {
    /**
     * Splits the normalized text request line in parseFields.
     */
    private static final String DELIMITER = "_";
    
    /**
     * First stream version that carries a conid ahead of the symbol; readFields also gates other
     * fields on the literal versions 2 to 8.
     */
    private static final int MIN_SERVER_VERSION = 9;     
    
    /**
     * Built only when legs are parsed, from text or stream, and null otherwise; validate rejects a
     * BAG contract whose combo is still null.
     */
    private ComboOrder combo;
    private String action;
    private String genericTickList;
    /**
     * Recomputed by validate only when a generic tick list is present, and passed to the
     * subscription's setActive in process.
     */
    private boolean cacheEnabled = true;
    private boolean genericTicksAllowed;
    /**
     * Result of TickFields.parse in validate; it stays null when no tick list was given.
     */
    private Set legalGenericTicks;
    /**
     * When true, validate forces cacheEnabled to false whenever a generic tick list is present.
     */
    private final boolean fromCache;

    /**
     * A request built this way never counts as coming from the cache.
     */
    TopMarketDataRequest(ApiContext p_context){
        this(p_context, false);
    }

    TopMarketDataRequest(ApiContext p_context, boolean p_fromCache) {
        super(p_context);
        fromCache = p_fromCache;
    }    

    /**
     * This method parses message request line and sets request object fields.
     */
    @Override
    protected void parseFields(int p_type, String p_reqLine,  String p_action,
                                    String p_genericTickList) throws Exception {
        // The message type doubles as the subscription key that process checks for duplicates.
        setMessageType( p_type );
        action = p_action;
        genericTickList = p_genericTickList;

        // The superclass parse consumes the leading contract tokens from this tokenizer, so only
        // the optional tail is read here.
        StringTokenizer st = new StringTokenizer( StringUtil.normalize( p_reqLine), DELIMITER);
        parseFields( st, p_action);
                                     
        if( !st.hasMoreElements()) {
            return;
        }
        String secType = nextString(st);
        // If the next token is in CodeTable, it is taken as the currency and secType is cleared so
        // that the following token is read in its place. For example, a tail of X_SMART where X is
        // a CodeTable code sets currency X and exchange SMART.
        boolean cmbLgs = CodeTable.contains(secType);
        if( cmbLgs) {
            request.setCurrency( secType); 
            secType = null;
        } 
        // more?
        if( !st.hasMoreElements()) {
            // With nothing left after the first tail token, the method returns, so a lone token
            // that is not a CodeTable code sets nothing.
            return;
        } 
        
        if( secType == null) {
            secType = nextString(st);
        }

        if ( secType != null) {            

            // The CMBLGS marker starts a leg list only for a BAG contract; for any other type the
            // marker is skipped and the next token becomes the exchange.
            if( secType.equalsIgnoreCase("CMBLGS")) {
                if( request.getSecType() == Contract2.BAG) {
                    int legNum = 0;
                    if( st.hasMoreElements()) {
                        secType = nextString(st);
                        if( !StringUtil.isEmpty( secType)) {
                            legNum = Integer.parseInt(secType);
                        }
                    }
                    // A missing, empty or zero leg count fails with ERROR_314, while a non-numeric
                    // count fails in parseInt.
                    if( legNum == 0) {
                        throw new ScanRegistry(ApiErrors.ERROR_314);
                    }
                        
                    // Each leg takes five tokens: conid, ratio, action, exchange and open/close.
                    // An empty token leaves that field unset, and any exception while reading leg
                    // i becomes ERROR_313 tagged with i. For example,
                    // CMBLGS_2_100_1_BUY_SMART_0_200_1_SELL_SMART_0 yields two legs.
                    for( int i= 1; i <= legNum; i++) {
                        if( i == 1) {
                            // Because legNum is at least 1 here, combo is always created before
                            // the first addLeg.
                            combo = new ComboOrder();
                        }
                        ComboLeg leg = new ComboLeg();

                        try {
                            // a leg is only read and added while tokens remain
                            if( st.hasMoreElements()) {
                                secType = nextString(st);
                                boolean empty = StringUtil.isEmpty( secType);
                                if( !empty) {
                                    leg.setConid( Integer.parseInt( secType));
                                }
                                secType = nextString(st);
                                empty = StringUtil.isEmpty( secType);
                                if( !empty) {
                                    leg.setRatio( Integer.parseInt( secType));
                                }
                                secType = nextString(st);
                                empty = StringUtil.isEmpty( secType);
                                if( !empty) {
                                    leg.setAction( LegAction.parse(secType));
                                }
                                secType = nextString(st);
                                empty = StringUtil.isEmpty( secType);
                                if( !empty) {
                                    leg.setExchange( secType);
                                }

                                secType = nextString(st);
                                empty = StringUtil.isEmpty( secType);
                                if( !empty) {
                                    leg.setOpenClose( Integer.parseInt( secType));
                                }
                                combo.addLeg( leg);
                            }
                        } catch( Exception ex) {
                            throw new ScanRegistry(ApiErrors.ERROR_313.withTagNumber(DefaultLocationTag.COMBO_LEG, i));
                        }
                    }
                    
                    // read last part of the string
                    secType = null;
                    if( st.hasMoreElements()) {
                        // One token after the legs is dropped; if nothing follows it, secType
                        // stays null for the checks below.
                        nextString(st);
                        secType = null;
                    }
                }

                // This token, the one after the dropped token for a BAG, becomes the exchange
                // candidate.
                if( st.hasMoreElements()) {
                    secType = nextString(st);
                }
            }
        }

        // An empty or null candidate leaves the exchange as the superclass parse set it; otherwise
        // the exchange is stored in upper case.
        if( StringUtil.isEmpty( secType)) {
            return;
        }
        if( secType != null) {
            request.setExchange( secType.toUpperCase());
        }
    }

    @Override
    protected void readFields(InputReader p_in) throws Exception {
        // The version comes first and decides which of the later fields are present in the stream.
        setStatus(readInt(p_in));
        setMessageType(readInt(p_in));
        
        if( getStatus() >= MIN_SERVER_VERSION) {
            request.setConid(readInt(p_in));
        }
        
        request.setSymbol(readUpperString(p_in));
        request.setSecType( Contract2.parse( readUpperString(p_in)));
        request.setExpiry( readString(p_in));
        request.setStrike( readDouble(p_in));
        request.setRight( OptionRight.fromChar( readChar(p_in)));
        
        if( getStatus() >= 5) {
            request.setMultiplier( readString(p_in));
        }
        
        String symbol = readUpperString(p_in);
        // Streams older than version 4 carry no exchange, so it is set to null and validate then
        // rejects the request.
        String exchange = (getStatus() >= 4)
                           ? readUpperString(p_in)
                           : null;
        
        request.setDisplaySymbol(symbol);
        request.setExchange(exchange);
        request.setCurrency( readUpperString(p_in));
        
        if( getStatus() >= 2) {
            request.setLocalSymbol( readUpperString(p_in));
        }
        
        boolean parseCombo = false;
        // Stream legs carry four fields, with no open/close unlike the text form, and a leg count
        // of zero leaves combo null.
        if( getStatus() >= 3) {
            parseCombo = request.getSecType().equals( Contract2.BAG);
            if( parseCombo) {
                int legNum = readInt(p_in);
                for( int i= 1; i <= legNum; i++) {
                    if( i == 1) {
                        combo = new ComboOrder();
                    }
                    ComboLeg leg = new ComboLeg();
                    try {
                        leg.setConid( readInt(p_in));
                        leg.setRatio( readInt(p_in));
                        leg.setAction( LegAction.parse( readString(p_in)));
                        leg.setExchange( readString(p_in));
                        combo.addLeg( leg);
                    } catch( Exception ex) {
                        throw new ScanRegistry(ApiErrors.ERROR_313.withTagNumber(DefaultLocationTag.COMBO_LEG, i));
                    }
                }
            }
        }
        
        boolean smartRouteCombo = false;
        if( getStatus() >= 8) {
            // Underlying info is read into combo, which may be null, and the returned flag reports
            // a smart-routed combo.
            smartRouteCombo = readUnderlyingInfo(p_in, combo);
        }
        
        if( getStatus() >= 6) {
            genericTickList = readString(p_in);
        }
        if( getStatus() >= 7) {
            genericTicksAllowed = readBoolean(p_in);
        }
        // Only version 8 and later can set smartRouteCombo, so older streams stop here; a
        // smart-routed combo without legs then fails with ERROR_429.
        if( getStatus() < 8) {
            return;
        }
        if( smartRouteCombo && combo == null) {
            throw new ScanRegistry(ApiErrors.ERROR_429);
        }
    }

    @Override
    protected Vector buildParams() {
        Vector v = new Vector();

        // Parameters follow this fixed order and omit the conid; here the right precedes the
        // strike, unlike the order in which readFields reads them.
        v.add(Integer.toString(getStatus()));
        v.add(Integer.toString(getMessageType()));

        v.add( request.getSymbol());
        v.add( request.getSecType());
        v.add( request.getExpiry());
        v.add( RightFormat.format(request.getSecType(), request.getRight()));
        v.add( String.valueOf( request.getStrike()));
        v.add( request.getMultiplier());
        v.add( request.getExchange());
        v.add( request.getCurrency());
        v.add( request.getLocalSymbol());

        boolean isComboForPosition = request.getSecType().equals(Contract2.BAG);
        // The combo string is added only for a BAG that has a combo, so the parameter count
        // varies.
        if( isComboForPosition) {
            if (combo != null) {
                v.add(combo.toString());
            }
        }

        v.add( genericTickList);
        v.add( String.valueOf( genericTicksAllowed));

        return v;
    }

    @Override
    protected void validate() throws ValidationException {
        // The exchange is checked first, before any security or option checks.
        if( Log.isEmpty( request.getExchange())) {
            throw new ValidationException("Please enter exchange");
        }
        Contract2 secType = request.getSecType();

        // With a conid, only a BAG contract goes through validateSecurity; without one, every
        // contract does.
        if( request.hasConid()) {
            boolean isCombo = Contract2.BAG.equals(secType);
            if( isCombo) {
                validateSecurity();
            }
        } else {
            validateSecurity();
        }
        
        validateOption();

        // A BAG needs at least one parsed leg, and then the combo runs its own checks.
        if( request.getSecType().equals(Contract2.BAG)) {
            if( combo == null) {
                throw new ValidationException(ApiErrors.ERROR_314);
            }
            combo.validate();
        }
        
        // set legal generic ticks and validate
        if (genericTickList != null ) {
            // These two values are later applied to the subscription in process.
            legalGenericTicks = TickFields.parse( genericTickList, request.getSecType());
            cacheEnabled = TickFields.isCacheable(genericTickList) && !fromCache;
            // With generic ticks disallowed, a list that TickFields cannot parse fails with a
            // message that names the legal ticks for this security type.
            if( !genericTicksAllowed) {
                // fail
                if( legalGenericTicks == null) {
                    StringBuffer buf = new StringBuffer("Incorrect generic tick list of ");
                    buf.append( genericTickList);
                    buf.append( ".  Legal ones for (");
                    buf.append( request.getSecType());
                    buf.append( ") are: ");
                    buf.append( TickFields.legalTicks(request.getSecType()));
                    throw new ValidationException(buf.toString());
                }
            }

            // With the flag set, any non-empty legal tick list is rejected with ERROR_414, so the
            // flag and a tick list cannot be combined.
            if( genericTicksAllowed && legalGenericTicks != null && legalGenericTicks.size() > 0) {
                throw new ValidationException(ApiErrors.ERROR_414);
            }
        } 
        
        // The flag also subjects the request to the primary queue rate limit; with no queues, the
        // check is skipped.
        if( genericTicksAllowed) {
            RequestQueues queues = handler.getRequestQueues();
            
            if( queues == null) {
                return;
            }

            if( !queues.isPrimaryReady()) {
                throw new ValidationException("Snapshot requests limitation exceeded:" 
                                                 + queues.getPrimaryCount() 
                                                 + " per " + queues.getPrimaryCapacity()
                                                 + " second(s)");
            }
        }
    }

    @Override
    protected void process() throws RequestException {
        // A second request under the same message type fails before any subscription is made.
        boolean alreadySubscribed = handler.isSubscribed( getMessageType());

        if( alreadySubscribed) {
            throw new RequestException(ApiErrors.DUPLICATE_TICKER_ID);
        }
        if( request.getSecType().needsWarmup()) {
            ClientContext.instance().warmUp();
        }

        // subscribe to the tick stream
        TopDataSubscription sub = handler.subscribe( getMessageType(),
                genericTicksAllowed);
        // Both values come from validate; without a tick list, legalGenericTicks is null and
        // cacheEnabled keeps its default of true.
        sub.setGenericTicks( legalGenericTicks);
        sub.setActive( cacheEnabled);

        SecDefListener listener = null;
        try {
            if( request.getSecType() != Contract2.BAG) {
                ContractDescription contract = getContract();
                // The lookup uses the conid and exchange pair when a conid exists, then falls back
                // to matching the full contract.
                ConidExchangePair pair = contract.hasConid()
                                            ? new ConidExchangePair( contract.getConid(),
                                                                    contract.getExchange())
                                            : null;
                Instrument2 instrument = (pair != null)
                                               ? getContext().getInstruments().findByPair(pair)
                                               : null;
                if( instrument == null) {
                    instrument = getContext().getInstruments().findByContract(getContract());
                }

                if( instrument != null) {
                    // A restricted instrument only gets ERROR_516 reported and is not processed.
                    if( InstrumentFilter.isRestricted( instrument)) {
                        reportError(ApiErrors.ERROR_516.withArgument(instrument.getName()));
                    } else {
                        process(instrument);
                    }
                } else {
                    // An unknown instrument is resolved through a security-definition request,
                    // which is issued below once listener is set.
                    listener = new SingleSecDefProcessor(handler, request, this);
                }
            } else {
                logLine( "Processing mkt data request for BAG secType", 4);

                ComboBuilder comboBuilder = combo.createBuilder(request, false);
                // Cached sec defs are reused directly only when the combo has no underlying info
                // and is not smart-routed; otherwise the whole combo is requested again. On the
                // reuse path listener stays null, so no sec def request is made.
                if( comboBuilder.hasCachedSecDefs()) {
                    if( combo.getUnderlyingInfo() != null || combo.isSmartRouted()) {
                        logLine( "Make entire combo sec def requests.", 5);

                        listener = new ComboValidationProcessor( handler, this, combo);
                    } else {
                        logLine( "Reuse cached combo sec defs.", 5);
                        new SecDefComboProcessor( handler, this, combo).requestContract();
                    }
                } else {
                    logLine( "Make entire combo sec def requests.", 5);

                     listener = new ComboValidationProcessor( handler, this, combo);
                }
            }            
            if( listener != null) {
                ClientContext.instance().requestSecDef( request, listener);
            }

            logLine( "Requested market data.", 4);
        } catch( Exception ex) {
            // Any failure is logged and rethrown as a RequestException carrying the original
            // message.
            Log.error( ex);
            throw new RequestException(ex.getMessage());
        }
    }
    
    @Override
    public void process(Instrument2 contract) {         
        // The superclass process runs in every case, and only the warning differs. No warning is
        // sent if the rules do not refuse, if a market-data subscription exists, or if cash
        // permissions are enabled. If all three checks fail, MARKET_DATA_UNAVAILABLE is sent with
        // id -1 before processing.
        boolean refuseMktData = contract.getMarketDataRules().isRefused();
        
        if( !refuseMktData) {
            super.process(contract);
            return;
        }
        
        refuseMktData = !getContext().getAccount().getMarketDataPermissions().isSubscribed();
        
        if( refuseMktData) {
            refuseMktData = !getContext().getAccount().getCashPermissions().isEnabled();
        }
        if( !refuseMktData) { 
            super.process(contract);
            return;
        } 
        
        handler.sendMessage( -1,
            WarningCodes.MARKET_DATA_UNAVAILABLE.withTagArgs( DefaultLocationTag.MARKET_DATA, new String[0]));
        
        super.process(contract);
    }         

    @Override
    protected boolean allowsEmptySymbol() {
        // An empty symbol is accepted only when generic ticks are allowed.
        return genericTicksAllowed;
    }
        
    @Override
    protected String describe() {
        // Fields are added by name: action, contract, combo and tick list.
        FieldBuilder sb = new FieldBuilder(this);

        sb.add("action", action);
        sb.add("reqDesc", request);
        sb.add("combo", combo);
        sb.add("genericTickList", genericTickList);

        return sb.toString();
    }
    
}
