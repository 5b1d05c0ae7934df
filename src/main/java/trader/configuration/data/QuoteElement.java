/*
 * Identifies one quoted instrument in a quote list by its symbol, its exchange, its resolved
 * contract id and, for a combo, a combo key. The security definition, the security info and the
 * built instrument are marked transient. Elements are normally made by fromContract from a
 * canonical instrument, and the instrument is rebuilt lazily from the definition by the client's
 * instrument factory. Equality and hashing go through the conid/exchange pair or the combo key,
 * and toString caches its text until setSecurityInfo clears it.
 */
package trader.configuration.data;

import jclient.Instrument2;
import jclient.InstrumentWrapper;
import jclient.ClientContext;

import jcolumn.style.StyleDecoratedRenderer;

import jalrorio.ConidExchangeComboKey;
import jalrorio.SecurityInfo;

import jfix.ConidExchangePair;
import jfix.Contract2;

import jutils.Log;

import jxmlable.DontObfuscate;

import jsecdef.SecDef;

public class QuoteElement implements DontObfuscate {
    private static ClientContext getClientApp(){ return ClientContext.getInstance(); }
    
    private String m_symbol;
    private int m_conid; // resolved conid
    private String m_exchange;
    private ConidExchangeComboKey m_comboKey; // null if not combo

    // security definition
    private transient SecDef secDef = SecDef.EMPTY;
    private transient ConidExchangePair pair;
    private transient Instrument2 contract;
    
    private transient SecurityInfo securityInfo; // security info
    private String m_toString;
    private boolean m_validWithNullEc;

    public String symbol() { return m_symbol; }
    public String exchange() { return m_exchange; }
    public int conid() { return m_conid; }
    public SecDef getSecDef() { return secDef; }
    public ConidExchangeComboKey comboKey() { return m_comboKey; }
    public SecurityInfo getUnderlying() { return securityInfo; }
    public boolean isTradable() {
        // A combo counts as tradable without checking any type; otherwise the definition's
        // security type decides.
        return m_comboKey != null || (secDef != null && Contract2.isTradableType( secDef.getSecType() ) );
    }
    public boolean isValidWithNullEc() { return m_validWithNullEc; }
    
    public static QuoteElement fromContract(Instrument2  c) {
        return fromContract( c, false)
        		;
    }
    
    /**
     * A wrapper is unwrapped and the instrument made canonical before its fields are copied. A
     * combo also gets a combo key, which then stands in for the conid/exchange pair in getPair.
     */
    public static QuoteElement fromContract(Instrument2 contract, boolean validWithNullEc) {
    	if ( contract.isWrapper() )
    		contract = ((InstrumentWrapper)contract).unwrap();
    	
    	Instrument2 instrument = Instrument2.canonical( contract);
    	
        QuoteElement el = new QuoteElement(
                instrument.getSymbol(), 
                instrument.getExchange(),
                instrument.getConid(),
                instrument.isCombo() ? new ConidExchangeComboKey(
                		instrument) : null);
        el.secDef = instrument.getSecDef();
        el.securityInfo = instrument.getSecurityInfo();
        el.m_validWithNullEc = validWithNullEc;
        return el;
    }

    @SuppressWarnings("unused")
	private QuoteElement() {
    }
    
    private QuoteElement( String  symbol, String exchange, int conid, ConidExchangeComboKey  comboKey) {
        // Only the first @ splits the symbol: "A@B@C" gives symbol A and exchange B@C. With no @,
        // the exchange stays null.
        if ( null == exchange) {
            // the symbol may carry the exchange as symbol@exchange
            int ix = symbol.indexOf('@');
            if ( -1 != ix) {
                m_symbol = symbol.substring( 0, ix);
                m_exchange = symbol.substring( ix+1);
            } else {
                m_symbol = symbol;
                m_exchange = null; // don't set to ""!!!! 
            }
        } else {
            m_symbol = symbol;
            m_exchange = exchange;
        }
        m_conid = conid;
        m_comboKey = comboKey;
    }

    /**
     * A conid of -1 marks the element as unresolved. isValidFor then fails, because
     * validWithNullEc stays false here, and toString returns an empty string.
     */
    QuoteElement(String symbol) {
        this(symbol, null, -1, null);
    }
    
    /**
     * The instrument is built once and cached. With a null secDef, the method returns whatever was
     * cached before, which may be null.
     */
    public Instrument2 getContract() {
        if ( null == contract) {
                if ( null != secDef){
                	contract = getClientApp().getInstrumentFactory().create(
                            secDef, securityInfo);
                }
        }
        return contract;
    }
    
    /**
     * Unlike getContract, this rebuilds the instrument from the current definition on every call
     * and replaces the cache; with a null secDef it keeps the old one.
     */
    public Instrument2 resolveContract() {
        if ( null != secDef){
        	contract = getClientApp().getInstrumentFactory().create(
                    secDef, securityInfo);
        }
        return contract;
    }

    /**
     * The cached contract is left in place, so getContract keeps returning the old instrument
     * until resolveContract runs.
     */
    public void setSecurityInfo(SecDef secInfo, SecurityInfo security) {
        this.secDef = secInfo;
        this.securityInfo = security;
        m_toString = null; // reset so we get it generated in toString()
    }
    
    public boolean isValid() {
    	return isValidFor( true);
    }

    /**
     * && binds tighter than ||. The element is valid when it is resolved with a non-empty symbol,
     * or when it was built with validWithNullEc and is checked for a gateway. Example: conid -1
     * with validWithNullEc set is valid for true and invalid for false.
     */
    public boolean isValidFor( boolean gateway) {
        return ( -1 != m_conid) && Log.isNotEmpty( m_symbol)
        || m_validWithNullEc && gateway;
    }

    public ConidExchangePair getPair() {
        if ( null == pair) {
            pair = (m_comboKey != null)
                ? m_comboKey
                : new ConidExchangePair( m_conid, m_exchange);
        }
        return pair;
    }
    
    @Override
    public String toString() {
        // A non-empty text is built once and reused. An empty cache is rebuilt on each call, which
        // happens for unresolved elements and after setSecurityInfo.
        if ( Log.isEmpty( m_toString)) {
            if ( -1 == m_conid)
                m_toString = "";
            else if ( getClientApp().getSettings().getDisplaySettings().showContractDescription()) {
                m_toString = StyleDecoratedRenderer.getTextContractDesc( getContract());
                if ( Log.isEmpty( m_toString)) {
                    m_toString = m_symbol;
                }
            } else {
		            StringBuilder sb = new StringBuilder();
		            // Otherwise the text is the symbol and the exchange joined by @, e.g. ABC@XYZ.
		            // The contract description follows only when the definition has details, and
		            // the security info's display text follows when that info is present.
		            sb.append( m_symbol).append('@').append( m_exchange);
		
		            if (secDef != null){
		                if ( // not null or "" meaning unknown...
		                        Log.isNotEmpty( secDef.getDetails())
		                    )
		                    sb.append( ' ').append( Contract2.describe( secDef));
		            }
		            
		            if (securityInfo != null){
		                sb.append( ' ').append( securityInfo.getDisplayText());
		            }
		            
		            m_toString = sb.toString();
            }
        }
        return m_toString;
    }

    /**
     * Hash and equality both rest on getPair, so they agree; only objects of exactly the same
     * class can be equal.
     */
    public int hashCode() {
        return getPair().hashCode();
    }
    
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        if (obj.getClass() != getClass())
            return false;

        QuoteElement other = (QuoteElement) obj;
        return getPair().equals(other.getPair());
    }

    /** the quote the element stands for: its contract id and listing; null when it names none */
    public ConidExchangePair getQuote() {
        return m_conid == 0 && (m_symbol == null || m_symbol.length() == 0) ? null : new ConidExchangePair(m_conid, m_exchange);
    }
}
