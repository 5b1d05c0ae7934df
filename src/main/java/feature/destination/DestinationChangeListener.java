package feature.destination;

/**
 * Told when the destinations chosen for a cell change.
 */
public interface DestinationChangeListener {
    void destinationsChanged(Destinations destinations);

    void destroy();
}
