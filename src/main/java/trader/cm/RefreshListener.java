package trader.cm;

/**
 * Told when the data it watches has been refreshed.
 */
public interface RefreshListener {
    /**
     * Gets no data; the listener reads the refreshed state itself.
     */
    void onRefresh();
}
