/*
 * Rounds average prices half-up to the decimals set for each kind of window, kept in a shared
 * static table that setPrecision fills within the package and format reads.
 */
package feature.configure.data_holders.avgprice;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Formats average prices with the precision the user set for each kind of window.
 */
public final class AveragePriceFormater {
    public enum TYPE {
        GENERIC, BLOTTER
    }

    /**
     * One entry per TYPE, indexed by its ordinal, so a new constant needs an entry here.
     */
    private static final int[] s_precision = {2, 2};

    private AveragePriceFormater() {
    }

    public static int getPrecision(TYPE type) {
        return s_precision[type.ordinal()];
    }

    static void setPrecision(TYPE type, int precision) {
        s_precision[type.ordinal()] = precision;
    }

    public static String format(double price, TYPE type) {
        // The double's exact binary value is rounded, so 1.005 at precision 2 gives 1.00.
        return new BigDecimal(price).setScale(getPrecision(type), RoundingMode.HALF_UP).toPlainString();
    }
}
