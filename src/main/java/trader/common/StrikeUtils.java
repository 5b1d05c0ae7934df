package trader.common;

import jfix.Contract2;

import jsecdef.SecDef;

/**
 * Strikes as the order entry lists and sends them.
 */
public class StrikeUtils {
    /** the strike of a definition as listed: to the 4th decimal, so that one strike is one value */
    public static Double toStrike(Contract2 secType, int defId, double strike) {
        // Example: 101.23456 is listed as 101.2346, so strikes that differ only beyond the 4th
        // decimal become one value.
        return Double.valueOf(Math.round(strike * 10000) / 10000.0);
    }

    /** the strike to send for the product: the definition's own, where the listed one came from it */
    public static double normalize(Contract2 product, SecDef def, double strike) {
        // Without a definition the strike passes unchanged.
        return def == null ? strike : def.getStrike();
    }
}
