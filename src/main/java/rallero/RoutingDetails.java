package rallero;

/**
 * Where a historical data request goes when it names its route itself: the data farm.
 */
public class RoutingDetails {
    private final String farm;

    /**
     * The farm name is stored as given, without a null check.
     */
    public RoutingDetails(String farm) {
        this.farm = farm;
    }

    public String getFarm() {
        return farm;
    }
}
