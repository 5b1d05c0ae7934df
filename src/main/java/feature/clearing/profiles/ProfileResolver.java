package feature.clearing.profiles;

import feature.clearing.AccountRecord;
import feature.clearing.AccountRegistry;

import jclient.ClientContext;

/**
 * Finds an order's entry through its account's clearing profile.
 */
public class ProfileResolver {
    /**
     * Only static lookups, so the class is never instantiated.
     */
    private ProfileResolver() {
    }

    /** the entry of the symbol at the route through the clearing the account's profile sets for the mode */
    public static AccountRecord resolveAccount(String symbol, String mode, String account, AccountRegistry registry, String route) {
        ClearingProfile profile = ClientContext.getInstance().getProfiles().forAccount(account);
        // A missing profile, registry or clearing for the mode gives null without asking the
        // registry.
        if (profile == null || registry == null || profile.getClearing(mode) == null) {
            return null;
        }
        return registry.findAccount(symbol, profile.getClearing(mode), route);
    }
}
