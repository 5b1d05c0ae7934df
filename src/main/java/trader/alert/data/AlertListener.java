package trader.alert.data;

/**
 * Told when an alert's conditions are met.
 */
public interface AlertListener {
    /**
     * Runs after the alert has left the store and been queued.
     */
    void onAlert(Alert alert);
}
