package feature.clearing;

/**
 * Hears the accounts an account lookup found for an order.
 */
public interface AccountLookupCallback {
    /**
     * Receives the registry the lookup built; isCleared tells when it holds none.
     */
    void onResult(AccountRegistry results);
}
