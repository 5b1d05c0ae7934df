package feature.destination;

/**
 * Told when the destinations of a type change or are cleared.
 */
public interface DestinationListener {
    /**
     * DestinationManager sends FAVORITE after each favourite is set or cleared.
     */
    void destinationChanged(DestinationType type);

    void destinationCleared(DestinationType type);
}
