package trader.cm;

/**
 * The account side of the trading session: the cache of the accounts' positions and values.
 */
public class TradeSession {

    public AccountCache getAccountCache() {
        // Every instance returns the same shared cache.
        return AccountCache.INSTANCE;
    }

    /** an excluded account (the advisor's own) holds no models */
    public static boolean isExcluded(String account) {
        return jclient.ClientContext.getInstance().isExcludedAccount(account);
    }

    /** the session's own account, the one its models are kept under */
    public String db() {
        // Reads the session's toggles. The result may be null or empty when no account is active.
        return jclient.ClientContext.getInstance().getToggles().accountCode();
    }

    public jalrotor.models.ModelAccounts getModelAccounts() {
        // A new ModelAccounts is made on each call, over the one shared manager.
        return new jalrotor.models.ModelAccounts(jclient.ClientContext.getInstance().getToggles().getModelManager());
    }

    /** Reloads the accounts' models, so changes made show. */
    public void flush() {
        // getModelManager creates the manager first if none exists yet.
        jclient.ClientContext.getInstance().getToggles().getModelManager().reloadModels();
    }

    public void addAccountListener(jalrotor.AccountListener listener) {
        // Registered on the shared cache, so a listener stays until it is removed.
        getAccountCache().addListener(listener);
    }

    public void removeAccountListener(jalrotor.AccountListener listener) {
        getAccountCache().removeListener(listener);
    }

    public void addPositionListener(portfolio.core.UpdateListener listener) {
        // Goes to the session's position feed, not to the account cache.
        jclient.ClientContext.getInstance().getPositionFeed().addListener(listener);
    }

    public void removePositionListener(portfolio.core.UpdateListener listener) {
        jclient.ClientContext.getInstance().getPositionFeed().removeListener(listener);
    }
}
