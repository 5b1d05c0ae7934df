package jalrorio;

import java.util.Comparator;

import jsecdef.SecDef;

/**
 * Orders security definitions as the option chains list them: by underlying, expiry and strike,
 * the call before the put of a strike, then by exchange and symbol, so that the call and put of a
 * series sit next to each other.
 */
public class SecDefComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        // Throws ClassCastException unless both objects are SecDefs.
        return compareDefs((SecDef) o1, (SecDef) o2);
    }

    public int compareDefs(SecDef def1, SecDef def2) {
        int result = compareTexts(def1.getUnderlying(), def2.getUnderlying());
        if (result == 0) {
            result = compareTexts(def1.getExpiry(), def2.getExpiry());
        }
        if (result == 0) {
            // Double.compare also orders NaN (last) and -0.0 before 0.0, where == would not.
            result = Double.compare(def1.getStrike(), def2.getStrike());
        }
        if (result == 0) {
            // '1' (call) before '0' (put)
            result = Character.compare(def2.getRight(), def1.getRight());
        }
        if (result == 0) {
            result = compareTexts(def1.getExchange(), def2.getExchange());
        }
        if (result == 0) {
            result = compareTexts(def1.getSymbol(), def2.getSymbol());
        }
        return result;
    }

    /** null sorts first */
    private static int compareTexts(String a, String b) {
        if (a == null || b == null) {
            // Two nulls are equal.
            return a == b ? 0 : a == null ? -1 : 1;
        }
        return a.compareTo(b);
    }
}
