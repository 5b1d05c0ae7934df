/*
 * Value key for a contract on an exchange, built from the conid, the exchange, an optional leg
 * listing, and indexed and restricted flags. It is used for equality, for hashing and as a string
 * key. The shorter constructors set the listing to null and both flags to false.
 */
package jclient;

import jfix.ConidExchangePair;
import jutils.ClientUtils;

public class ExchangeKey {

    public String getExchange() {
        return exchange;
    }

    public int getConid() {
        return conid;
    }

    private final int conid;
    private final String exchange;
    private final jalrorio.ComboLegList listing;
    private final boolean indexed;
    private final boolean restricted;

    public ExchangeKey(ConidExchangePair exch) {
        this(exch.getConid(), exch.getExchange());
    }

    public ExchangeKey(int conid, String exch) {
        this(conid, exch, null);
    }

    public ExchangeKey(int conid, String exch, jalrorio.ComboLegList listing) {
        this(conid, exch, listing, false, false);
    }

    public ExchangeKey(int conid, String exch, jalrorio.ComboLegList listing, boolean indexed, boolean restricted) {
        this.conid = conid;
        this.exchange = exch;
        this.listing = listing;
        this.indexed = indexed;
        this.restricted = restricted;
        // The exchange must not be null: a null is reported here, and hashCode and equals call
        // methods on it.
        if (exchange == null) {
            ClientUtils.assertCondition(false, "exchange is null for conid [" + conid + "]");
        }
    }

    /**
     * Hashcode is conid plus exchange plus the restricted flag
     */
    public int hashCode() {
        // The listing and indexed flag are left out of the hash, so equal keys, which share conid,
        // exchange and restricted, still hash alike. Example: conid 5 with restricted gives 5 plus
        // the exchange hash plus 1.
        return conid + exchange.hashCode() + (restricted ? 1 : 0);
    }

    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof ExchangeKey)) {
            return false;
        }

        ExchangeKey key = (ExchangeKey) object;
        if (conid != key.conid) {
            return false;
        }
        if (!exchange.equals(key.exchange)) {
            return false;
        }
        // Two null listings match. Otherwise this listing must be non-null and equal to the other
        // one, so a null listing here never matches a non-null one there.
        if (listing == null && key.listing == null) {
            if (indexed != key.indexed) {
                return false;
            }
        } else {
            if (listing == null) {
                return false;
            }
            if (!listing.equals(key.listing)) {
                return false;
            }
        }
        if (indexed != key.indexed) {
            return false;
        }
        if (restricted != key.restricted) {
            return false;
        }
        return true;
    }


    /**
     * ID + Exchange + (/listing if available)
     *
     * @return the string key
     */
    public String toKey() {
        // Example: conid 12 on exchange X, with no listing and only the indexed flag, gives
        // "12/X/I"; with both flags it gives "12/X/IR".
        return "" + conid + "/" + exchange + (listing != null ? "/" + listing : "") + ((indexed || restricted) ? "/" : "") + (indexed ? "I" : "") + (restricted ? "R" : "");
    }

    public String toString() {
        return "" + conid + "/" + exchange + "/" + listing + "/" + indexed + "/" + restricted;
    }
}
