package jalrorio;

import java.util.HashSet;
import java.util.Set;

/**
 * The listing a definition was answered for, with what the server lets the session do with it
 * (such as "WHATIF": what-if orders are checked for it).
 */
public class ApplicationInfo extends SecurityInfo {
    /**
     * Returned as is, not copied: callers add and remove capabilities on this set directly.
     */
    private final Set<String> capabilities = new HashSet<String>();

    public ApplicationInfo(int conid, String exchange, String currency, String secType, String account) {
        super(conid, exchange, currency, secType, account);
    }

    public Set<String> getCapabilities() {
        return capabilities;
    }
}
