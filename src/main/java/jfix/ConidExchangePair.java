package jfix;

import jclient.Instrument2;

import jxmlable.DontObfuscate;

/**
 * A contract id and the exchange it is asked on, the key of requests for one contract.
 */
public class ConidExchangePair implements DontObfuscate {
    /**
     * -1 until set, so a pair made by the protected constructor is not valid.
     */
    private int m_conid = -1;
    private String m_exchange;

    /** For the settings reader and subclasses that fill the fields themselves */
    protected ConidExchangePair() {
    }

    public ConidExchangePair(int conid, String exchange) {
        m_conid = conid;
        m_exchange = exchange;
    }

    public ConidExchangePair(Instrument2 instrument) {
        this(instrument.getConid(), instrument.getExchange());
    }

    /** A pair for any exchange the contract trades on */
    public static ConidExchangePair fromConid(int conid) {
        // A different key from the same conid on a named exchange.
        return new ConidExchangePair(conid, "ANYEXCH");
    }

    public int getConid() {
        return m_conid;
    }

    public String getExchange() {
        return m_exchange;
    }

    /** a resolved contract id */
    public boolean isValid() {
        // 0 and negative ids both count as unresolved.
        return m_conid > 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Exact class match, so a subclass never equals a plain pair, even with the same fields.
        if (obj == null || obj.getClass() != getClass()) return false;
        ConidExchangePair other = (ConidExchangePair) obj;
        return m_conid == other.m_conid
                && (m_exchange == null ? other.m_exchange == null : m_exchange.equals(other.m_exchange));
    }

    @Override
    public int hashCode() {
        // Agrees with equals: the same conid and exchange give the same hash.
        return 31 * m_conid + (m_exchange == null ? 0 : m_exchange.hashCode());
    }

    @Override
    public String toString() {
        // e.g. "265598@SMART"; a null exchange shows as "null".
        return m_conid + "@" + m_exchange;
    }
}
