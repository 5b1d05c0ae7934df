package jfix;

/**
 * The key of a combination contract: its legs as "conid/ratio" joined by commas, a negative ratio
 * for a leg sold, the last part the exchange id (-1 for the default).
 */
public class ComboKey {
    private final String key;

    public ComboKey(String key) {
        this.key = key;
    }

    /** the contract ids of the legs, in the key's order */
    public int[] getLegConids() {
        // Parts are split on commas, in the key's order.
        String[] legs = key.split(",");
        int[] conids = new int[legs.length];
        for (int i = 0; i < legs.length; i++) {
            // The conid is the text before the '/', e.g. "265598/-2" gives 265598.
            conids[i] = Integer.parseInt(legs[i].substring(0, legs[i].indexOf('/')));
        }
        return conids;
    }

    public String toString() {
        return key;
    }
}
