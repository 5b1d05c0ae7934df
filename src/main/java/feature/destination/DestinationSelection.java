package feature.destination;

/**
 * A destination chosen for an order, to be shown by the editor that offers the order's routes.
 */
public class DestinationSelection {
    /**
     * Held as given; nothing here rejects null.
     */
    private final DestinationEntry destination;

    public DestinationSelection(DestinationEntry destination) {
        this.destination = destination;
    }

    public DestinationEntry getDestination() {
        return destination;
    }
}
