package trader.common;

import jfix.Contract2;

/**
 * Texts of a contract's fields as requests log them.
 */
public class ContractFormat {
    /** an option's right ('1' call, '0' put) as "C" or "P"; "" for a type without strikes or no right */
    public static String format(Contract2 secType, char right) {
        // Only types with strikes have a right; a null contract also gives the empty text.
        if (secType == null || !secType.hasStrike()) {
            return "";
        }
        return right == '1' ? "C" : right == '0' ? "P" : "";
    }

    /** the contract's expiry as "yyyyMMdd", or "" when it has none */
    public static String formatExpiry(jclient.Instrument2 contract) {
        String expiry = contract.getExpiry();
        // Keeps at most the first 8 characters, the yyyyMMdd part; shorter texts such as yyyyMM
        // pass unchanged, null becomes "".
        return expiry == null ? "" : expiry.length() > 8 ? expiry.substring(0, 8) : expiry;
    }
}
