package trader.cm;

/**
 * The account side of the trading session: the cache of the accounts' positions and values.
 */
public class TradeSession {

    public AccountCache getAccountCache() {
        return AccountCache.INSTANCE;
    }

    /** an excluded account (the advisor's own) holds no models */
    public static boolean isExcluded(String account) {
        return jclient.ClientContext.getInstance().isExcludedAccount(account);
    }
}
