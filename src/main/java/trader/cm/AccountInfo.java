package trader.cm;

import jalrotor.Position;

import jclient.ClientContext;

/**
 * The session's account as the models work on it: the account that holds the model definitions and
 * places the orders, its base currency and rates, and its cached positions.
 */
public class AccountInfo {

    /** The account currently chosen, known by its id. */
    public static class Account {
        private final String id;

        Account(String id) {
            this.id = id;
        }

        public String id() {
            return id;
        }
    }

    private static Toggles toggles() {
        return ClientContext.getInstance().getToggles();
    }

    public Account currentAccount() {
        // A new Account on each call, read from the toggles at that moment.
        return new Account(toggles().accountCode());
    }

    /** the account whose models the others follow: the session's own */
    public String modelAccountId() {
        return toggles().accountCode();
    }

    /** the account the model orders are placed under */
    public String orderAccountId() {
        // The same account as modelAccountId: the session's own.
        return toggles().accountCode();
    }

    public String baseCurrency() {
        return toggles().getBaseCurrency();
    }

    /** the amount in the currency in base currency terms */
    public double convert(double amount, String currency) {
        return toggles().convertToBase(amount, currency);
    }

    public AccountCache cache() {
        return AccountCache.INSTANCE;
    }

    /** the account's cash, in its base currency */
    public Position cashAccount() {
        Position primary = cache().getPrimaryAccount();
        // With no primary account in the cache, builds a position for the order account in the
        // base currency.
        return primary != null ? primary : new Position(new jalrotor.defaults.AccountSpec(orderAccountId()), baseCurrency());
    }
}
