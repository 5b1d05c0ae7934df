package trader.common.dd;

import jclient.Instrument2;

/**
 * Whether an order amount may be given in cash rather than as a price.
 */
public class CashRules {
    /**
     * A cash amount is turned into a price per unit, which instruments quoted as a rate lack.
     */
    public static boolean allowsCash(Instrument2 instrument) {
        // Needs a non-null instrument; rate-quoted ones never allow cash.
        return !instrument.isRateQuoted();
    }
}
