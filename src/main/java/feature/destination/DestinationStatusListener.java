package feature.destination;

/**
 * Told when the status of the destinations changes; destroy ends its part.
 */
public interface DestinationStatusListener {
    /**
     * Called from setAvailable outside the source's lock when its cell's contract gets routes.
     */
    void onStatusChanged();

    void destroy();
}
