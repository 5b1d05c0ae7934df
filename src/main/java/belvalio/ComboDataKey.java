package belvalio;

import java.util.ArrayList;

/**
 * The key under which a combo's market data is kept: its legs. A window's content keeps it so the
 * same combo's book can be opened again.
 */
public class ComboDataKey {
    /**
     * Final, so a key never changes after it is made.
     */
    private final String legs;

    public ComboDataKey(String legs) {
        this.legs = legs;
    }

    public String getLegs() {
        return legs;
    }

    /** the data keys of a combo */
    @SuppressWarnings("serial")
    public static class Keys extends ArrayList<ComboDataKey> {
        /** the key of the legs, or null */
        public ComboDataKey find(String legs) {
            for (ComboDataKey key : this) {
                // Exact string match on the legs. The first match wins, so a duplicate key later
                // in the list is never returned.
                if (key.legs.equals(legs)) {
                    return key;
                }
            }
            return null;
        }
    }
}
