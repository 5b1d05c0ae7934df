package feature.disaster;

/**
 * The disaster recovery state of a region: open while the region's trading runs from its recovery
 * site.
 */
public class RegionStatus {
    /**
     * Immutable; a change of state is a new RegionStatus.
     */
    private final boolean open;

    public RegionStatus(boolean open) {
        this.open = open;
    }

    public boolean isOpen() {
        return open;
    }
}
