package jclient;

import java.util.Map;
import java.util.StringTokenizer;
import java.util.concurrent.ConcurrentHashMap;

import jfix.FixMessage;

/**
 * The paid features the server allows the session, from its feature permission message (6542):
 * a comma separated list where "NAME" or "NAME:value" allows a feature and "-NAME" takes it away.
 */
public class AllowedFeatures {
    /** the tag of the feature permission list */
    public static final int TAG = 6542;

    /**
     * Names are kept upper-case, so lookups ignore case; the concurrent map lets isAllowed run
     * during an update.
     */
    private final Map<String, String> allowed = new ConcurrentHashMap<String, String>();

    /** Takes the feature permissions of the message; true when it held any. */
    public boolean update(FixMessage msg) {
        // A message without the tag changes nothing and returns false.
        String list = msg.getField(TAG);
        if (list == null) {
            return false;
        }
        // Updates add to what earlier ones allowed: "WSH, IBIS:2, -MOODY" allows WSH (empty value)
        // and IBIS (value 2) and takes MOODY away; features not named keep their state.
        for (StringTokenizer st = new StringTokenizer(list, ","); st.hasMoreTokens();) {
            String entry = st.nextToken().trim();
            if (entry.startsWith("-")) {
                allowed.remove(entry.substring(1).trim().toUpperCase());
            } else if (entry.length() > 0) {
                int colon = entry.indexOf(':');
                String name = colon < 0 ? entry : entry.substring(0, colon).trim();
                allowed.put(name.toUpperCase(), colon < 0 ? "" : entry.substring(colon + 1).trim());
            }
        }
        return true;
    }

    public boolean isAllowed(String feature) {
        return feature != null && allowed.containsKey(feature.toUpperCase());
    }

    public boolean isWshAllowed() {
        return isAllowed("WSH");
    }

    public boolean isMoodyAllowed() {
        return isAllowed("MOODY");
    }

    public boolean isReutfundAllowed() {
        return isAllowed("REUTFUND");
    }

    public boolean isIbisAllowed() {
        return isAllowed("IBIS");
    }

    public boolean isDelayedDataAllowed() {
        return isAllowed("DELAYED");
    }
}
