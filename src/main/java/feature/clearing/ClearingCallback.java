package feature.clearing;

/**
 * Hears the accounts the clearing lookup found for an order.
 */
public interface ClearingCallback
{
    /**
     * Called with the registry of accounts found for the order.
     */
    void onClearingResult(AccountRegistry accounts);
}
