package jalrorio;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import jsecdef.SecDef;
import jsecdef.SecDefList;

/**
 * The option definitions of one underlying (its chain, as the server answers a chain lookup), and
 * the distinct strikes, expiries, exchanges and trading classes they hold.
 */
public class OptionChainSet {
    private final String underlying;
    private final SecDefList definitions;

    public OptionChainSet(String underlying, SecDefList definitions) {
        this.underlying = underlying;
        this.definitions = definitions;
    }

    public String getUnderlying() {
        return underlying;
    }

    public SecDefList getDefinitions() {
        return definitions;
    }

    /**
     * The distinct values of the kind, in order (strikes by value, expiries by date), among the
     * definitions of the contract month (an expiry's year and month, or its prefix); all the
     * chain's when the month is null.
     */
    public List<String> values(OptionSelection kind, String contractMonth) {
        // Strikes are kept as numbers so that they sort by value: 5 comes before 10, where as text
        // 10 would come first.
        TreeSet<Double> strikes = new TreeSet<Double>();
        TreeSet<String> others = new TreeSet<String>();
        for (SecDef def : definitions) {
            String expiry = def.getExpiry();
            // With a month given, a definition without an expiry never matches; a shorter prefix,
            // such as a year alone, matches more months.
            if (contractMonth != null && (expiry == null || !expiry.startsWith(contractMonth))) {
                continue;
            }
            switch (kind) {
            case STRIKES:
                strikes.add(Double.valueOf(def.getStrike()));
                break;
            case EXPIRIES:
                // Expiries sort as text, which is date order only while they all have the same
                // number of digits.
                others.add(expiry);
                break;
            case EXCHANGES:
                others.add(def.getExchange());
                break;
            default:
                // a definition's local symbol names its trading class
                others.add(def.getSymbol());
            }
        }
        List<String> values = new ArrayList<String>();
        for (Double strike : strikes) {
            values.add(formatStrike(strike.doubleValue()));
        }
        // A kind fills only one of the two sets, so the result holds one sort of value.
        values.addAll(others);
        return values;
    }

    /** a strike as the selectors show it: without a fraction when it has none */
    public static String formatStrike(double strike) {
        // 5.0 gives "5" and 5.5 gives "5.5".
        return strike == Math.rint(strike) ? String.valueOf((long) strike) : String.valueOf(strike);
    }
}
