package trader.quotedetails;

import jclient.Instrument2;

import belvalio.AbstractContent;

import trader.common.data.ContractListener;

/**
 * Saved content of one quote details window: the contract it shows.
 */
public class QuoteDetailsContent extends AbstractContent {
    private int m_conid;
    private String m_symbol;
    private String m_exchange;
    private String m_currency;
    private String m_secType;

    public QuoteDetailsContent() {
    }

    /** No contract saved */
    public boolean isEmpty() {
        // Empty needs both a zero id and a blank symbol; a symbol of only spaces counts as blank.
        return m_conid == 0 && (m_symbol == null || m_symbol.trim().length() == 0);
    }

    /** Gives the listener the saved contract, or the reason there is none. */
    public void resolveContract(ContractListener listener) {
        if (isEmpty()) {
            listener.onError("no contract saved");
            return;
        }
        // A new Instrument2 is built from the saved fields on every call.
        listener.onContract(new Instrument2(m_conid, m_symbol, m_exchange, m_currency, m_secType, null));
    }

    /** The content holds no view of its own: only the saved contract stays. */
    @Override
    public void detach(Object view) {
        // Only the match flag is reset; the saved contract fields stay, unlike in clear().
        setMatched(false);
    }

    @Override
    public void clear() {
        m_conid = 0;
        m_symbol = null;
        m_exchange = null;
        m_currency = null;
        m_secType = null;
    }
}
