package feature.destination;

/**
 * Told when the destinations chosen for a cell change; destroy ends its part.
 */
public interface DestinationChangeListener {
    /**
     * Called outside the source's lock, after the new choice is stored.
     */
    void onDestinationsChanged();

    void destroy();
}
