package feature.clearing.profiles;

import java.util.HashMap;
import java.util.Map;

import feature.clearing.AccountRecord;
import feature.clearing.OrderContext;

/**
 * The session's clearing profiles, one an account, and the account each route clears through.
 */
public class ClearingProfiles {
    private final Map<String, ClearingProfile> profiles = new HashMap<String, ClearingProfile>();
    private final Map<String, String> routes = new HashMap<String, String>();

    /**
     * Both views return this one object, so routes and profiles are always shared.
     */
    public ClearingProfiles getSource() {
        return this;
    }

    public ClearingProfiles getOrderRouting() {
        return this;
    }

    public void add(ClearingProfile profile) {
        // Keyed by the profile's account, so a later profile for the same account replaces the
        // earlier one.
        profiles.put(profile.getAccount(), profile);
    }

    /** the account's profile; null when it has none */
    public ClearingProfile forAccount(String account) {
        return profiles.get(account);
    }

    public void setRouteAccount(String route, String accountId) {
        routes.put(route, accountId);
    }

    /** the order's entry for the account its route clears through; a symbol given must be the entry's */
    public AccountRecord resolveAccount(OrderContext context, String symbol) {
        // An unknown route gives no account id, and so a null record.
        String accountId = routes.get(context.getRoute());
        AccountRecord record = accountId == null || context.getAccounts() == null ? null : context.getAccounts().findAccountById(accountId);
        // A null symbol takes the entry whatever its symbol. Otherwise the symbols must match
        // exactly, case included.
        return record != null && (symbol == null || symbol.equals(record.getSymbol())) ? record : null;
    }
}
