package feature.destination;

/**
 * Chooses which destinations (routing facilities) an order may use.
 */
public interface DestinationFilter {
    /** Lets every destination through. */
    DestinationFilter DEFAULT = new DestinationFilter() {
        @Override
        public boolean accepts(String facility) {
            return true;
        }
    };

    /**
     * Takes the facility name as held in Destinations; true lets an order use it.
     */
    boolean accepts(String facility);
}
