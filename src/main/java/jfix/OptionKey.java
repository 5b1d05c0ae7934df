/*
 * Identifies an option series by its underlying, expiry, strike and right, so keys built from
 * equal parts compare equal and can group orders as map keys; all four fields are final.
 */
package jfix;

import java.util.Objects;

/**
 * An option series as orders are grouped by it: the underlying, the expiry, the strike and the right.
 */
public final class OptionKey {
    private final String underlying;
    private final String expiry;
    private final double strike;
    private final char right;

    public OptionKey(String underlying, String expiry, double strike, char right) {
        this.underlying = underlying;
        this.expiry = expiry;
        this.strike = strike;
        this.right = right;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof OptionKey)) {
            return false;
        }
        OptionKey key = (OptionKey) other;
        // Strikes compare with Double.compare, so 0.0 and -0.0 differ while NaN equals NaN; two
        // null underlyings or expiries match each other.
        return Objects.equals(underlying, key.underlying) && Objects.equals(expiry, key.expiry)
                && Double.compare(strike, key.strike) == 0 && right == key.right;
    }

    @Override
    public int hashCode() {
        return Objects.hash(underlying, expiry, strike, right);
    }

    @Override
    public String toString() {
        return underlying + " " + expiry + " " + strike + " " + right;
    }
}
