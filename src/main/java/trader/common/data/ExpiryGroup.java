package trader.common.data;

/**
 * Told when a contract lookup answers with no contracts.
 */
public interface ExpiryGroup {
    /**
     * Called instead of a contract list when the lookup answered with none.
     */
    void onEmptyRepsonse();
}
