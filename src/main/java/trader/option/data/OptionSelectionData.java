/*
 * Holds the four selector choices of an option chain, each copied when built, so the caller's
 * lists can change later without changing it; the getters hand out those copies themselves.
 */
package trader.option.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The values chosen in an option chain's selectors: strikes, expiries, exchanges and trading
 * classes; an empty list chooses all.
 */
public class OptionSelectionData {
    private final List<String> strikes;
    private final List<String> expiries;
    private final List<String> exchanges;
    private final List<String> tradingClasses;

    public OptionSelectionData(List<String> strikes, List<String> expiries, List<String> exchanges,
            List<String> tradingClasses) {
        // Each list is copied here, so a null argument fails at once with a NullPointerException
        // from ArrayList's constructor.
        this.strikes = new ArrayList<String>(strikes);
        this.expiries = new ArrayList<String>(expiries);
        this.exchanges = new ArrayList<String>(exchanges);
        this.tradingClasses = new ArrayList<String>(tradingClasses);
    }

    public List<String> getStrikes() {
        return strikes;
    }

    public List<String> getExpiries() {
        return expiries;
    }

    public List<String> getExchanges() {
        return exchanges;
    }

    public List<String> getTradingClasses() {
        return tradingClasses;
    }
}
