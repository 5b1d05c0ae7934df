package feature.market;

import trader.common.ScanException;

/**
 * Reads a typed size: digits with optional thousands separators and a K (thousand) or M (million)
 * suffix, e.g. "1,500", "2.5K", "1M".
 */
public final class SizeParser {

    private SizeParser() {
    }

    /** The size the text gives; text that is no positive size throws a ScanException. */
    public static double parse(String text) throws ScanException {
        // Commas are dropped and the text upper-cased, so "1,500" and "2.5k" are both read.
        String s = text == null ? "" : text.trim().replace(",", "").toUpperCase();
        double factor = 1;
        if (s.endsWith("K")) {
            factor = 1000;
            s = s.substring(0, s.length() - 1);
        } else if (s.endsWith("M")) {
            factor = 1000000;
            s = s.substring(0, s.length() - 1);
        }
        double value;
        try {
            // For example, "2.5K" gives 2.5 × 1000 = 2500 and "1M" gives 1000000. An empty or
            // non-numeric text lands in the catch.
            value = Double.parseDouble(s.trim()) * factor;
        } catch (NumberFormatException e) {
            throw ScanException.forKey("Invalid_size");
        }
        // Zero and negative sizes are refused, as is a value too large for a double, such as
        // "2e308".
        if (value <= 0 || Double.isInfinite(value)) {
            throw ScanException.forKey("Invalid_size");
        }
        return value;
    }
}
