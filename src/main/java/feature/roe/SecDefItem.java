package feature.roe;

import jsecdef.SecDef;

/**
 * A security definition as a choice of the order entry's list: its symbol, security type,
 * exchange and, for options, expiry, strike and right.
 */
public class SecDefItem {
    private final SecDef secDef;

    public SecDefItem(SecDef secDef) {
        this.secDef = secDef;
    }

    public SecDef getSecDef() {
        return secDef;
    }

    public String toString() {
        // details must not be null. A null exchange prints as nothing, and empty details add no
        // trailing space.
        String details = secDef.getDetails();
        return secDef.getSymbol() + " " + secDef.getSecType().getCode() + " " + (secDef.getExchange() == null ? "" : secDef.getExchange())
                + (details.length() == 0 ? "" : " " + details);
    }
}
