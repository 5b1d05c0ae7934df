package trader.common.data;

/**
 * Told when a contract lookup answers with no contracts.
 */
public interface EmptyResponseListener {
    /**
     * Called instead of a result when the answer holds no contracts.
     */
    void onEmptyRepsonse();
}
