package jfix;

import java.util.Currency;

/**
 * A currency by its ISO code. It is active when the code is a currency in use.
 */
public class CurrencyKey {
    private final String code;

    public CurrencyKey(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public boolean isActive() {
        try {
            // Trimmed and upper-cased, so " usd " counts; an unknown code throws and reads as
            // inactive, and pseudo-currencies, with -1 fraction digits, fail.
            return code != null && Currency.getInstance(code.trim().toUpperCase()).getDefaultFractionDigits() >= 0;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
